/*
 * Handles a pick in the province spinner by recording the province name, then refilling the city
 * spinner and the district spinner, passing the province code to both loads.
 */
package com.ixneren.glucose.cityselect;

import android.view.View;
import android.widget.AdapterView;

final class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
	final City_cnActivity activity;

	ProvinceSelectListener(City_cnActivity cityCnActivity) {
		this.activity = cityCnActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.selectedProvince = ((CityEntry) parent.getItemAtPosition(position))
				.getName();
		String code  = ((CityEntry)parent.getItemAtPosition(position)).getCode();
		this.activity.loadCities(code);
		// Runs after loadCities, querying district rows by the same province code.
		this.activity.loadDistricts(code);
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
