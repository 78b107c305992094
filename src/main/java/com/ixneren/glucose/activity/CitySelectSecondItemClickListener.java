/*
 * Item listener for the county list: it stores the clicked CityEntry's name and code as the
 * county, shows a long toast of the province, city and county names, marks the row selected and
 * refreshes the header texts.
 */
package com.ixneren.glucose.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixneren.glucose.cityselect.CityEntry;

final class CitySelectSecondItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    CitySelectSecondItemClickListener(CitySelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.countryName = ((CityEntry)parent.getItemAtPosition(position)).getName();
        activity.selectedCountry = ((CityEntry)parent.getItemAtPosition(position)).getCode();
        // Names are joined by single spaces, so names A, B and C show as "A B C".
        Toast.makeText(activity, activity.provinceName + " " + activity.cityName + " " + activity.countryName, Toast.LENGTH_LONG).show();
        CitySelectActivity.markSelected(activity.countryAdapter, activity.countryItems, position);
        activity.refreshHeadTexts();
    }

    final CitySelectActivity activity;
}
