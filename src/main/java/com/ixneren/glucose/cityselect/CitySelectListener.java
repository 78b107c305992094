/*
 * Handles a pick in the city spinner by recording the city name in the activity and refilling the
 * district spinner with rows whose pcode equals the chosen city's code.
 */
package com.ixneren.glucose.cityselect;

import android.view.View;
import android.widget.AdapterView;

final class CitySelectListener implements AdapterView.OnItemSelectedListener {
	final City_cnActivity activity;

	CitySelectListener(City_cnActivity cityCnActivity) {
		this.activity = cityCnActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.selectedCity = ((CityEntry) parent.getItemAtPosition(position))
				.getName();
		String code  = ((CityEntry)parent.getItemAtPosition(position)).getCode();
		this.activity.loadDistricts(code);

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
