package com.ixneren.glucose.cityselect;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class AreaSelectListener implements AdapterView.OnItemSelectedListener {
	final City_cnActivity activity;

	AreaSelectListener(City_cnActivity cityCnActivity) {
		this.activity = cityCnActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> paramAdapterView, View arg2,
			int paramInt, long arg4) {
		// Province or city not chosen yet are concatenated as "null" in the message.
		String str = ((CityEntry) paramAdapterView.getItemAtPosition(paramInt))
				.getName();
		this.activity.selectedArea = str;
		String str1 = this.activity.selectedProvince;
		String str2 = this.activity.selectedCity;
		// 1 is Toast.LENGTH_LONG.
		Toast.makeText(activity, str1 + " " + str2 + " " + str, 1).show();

	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
