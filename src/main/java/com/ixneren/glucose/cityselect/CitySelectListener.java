package com.ixneren.glucose.cityselect;

import android.view.View;
import android.widget.AdapterView;

final class CitySelectListener implements AdapterView.OnItemSelectedListener {
	final City_cnActivity activity;

	CitySelectListener(City_cnActivity cityCnActivity) {
		this.activity = cityCnActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> paramAdapterView, View arg2,
			int paramInt, long arg4) {
		((City_cnActivity) this.activity).selectedCity = ((CityEntry) paramAdapterView.getItemAtPosition(paramInt))
				.getName();
		// Stores the city name, then reloads districts whose pcode is this city's code.
		String str  = ((CityEntry)paramAdapterView.getItemAtPosition(paramInt)).getCode();
		this.activity.loadDistricts(str);

	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
