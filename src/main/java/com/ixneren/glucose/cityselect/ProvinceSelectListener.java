package com.ixneren.glucose.cityselect;

import android.view.View;
import android.widget.AdapterView;

final class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
	final City_cnActivity activity;

	ProvinceSelectListener(City_cnActivity cityCnActivity) {
		this.activity = cityCnActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> paramAdapterView, View arg2,
			int paramInt, long arg4) {
		((City_cnActivity) this.activity).selectedProvince = ((CityEntry) paramAdapterView.getItemAtPosition(paramInt))
				.getName();
		// Both loads get the province code, so the district list is filtered by a pcode equal to
		// this province code.
		String str  = ((CityEntry)paramAdapterView.getItemAtPosition(paramInt)).getCode();
		// Cities load first, then districts, each replacing its spinner's adapter.
		this.activity.loadCities(str);
		this.activity.loadDistricts(str);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
