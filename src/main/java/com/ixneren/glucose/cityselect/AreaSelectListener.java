/*
 * Handles a pick in the district spinner by storing the chosen name in the activity's selectedArea
 * and showing a long toast that joins the stored province, city and district names with spaces.
 */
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
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		String area = ((CityEntry) parent.getItemAtPosition(position))
				.getName();
		this.activity.selectedArea = area;
		// If no province or city was picked before, the field is still null and prints as "null"
		// in the toast.
		String province = this.activity.selectedProvince;
		String city = this.activity.selectedCity;
		Toast.makeText(activity, province + " " + city + " " + area, Toast.LENGTH_LONG).show();

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
