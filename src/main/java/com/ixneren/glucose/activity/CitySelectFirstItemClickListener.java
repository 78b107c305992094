/*
 * Item listener for the city list: it takes the clicked CityEntry's name and code as the current
 * city, clears the county name, reloads counties for that city code, marks the row selected and
 * refreshes the header texts.
 */
package com.ixneren.glucose.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixneren.glucose.cityselect.CityEntry;

final class CitySelectFirstItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    CitySelectFirstItemClickListener(CitySelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.cityName = ((CityEntry)parent.getItemAtPosition(position)).getName();
        activity.countryName = "";
        activity.selectedCity = ((CityEntry)parent.getItemAtPosition(position)).getCode();
        // Runs after selectedCity is set, because it reads that field.
        activity.loadCounties(activity.selectedCity, "");
        CitySelectActivity.markSelected(activity.cityAdapter, activity.cityItems, position);
        activity.refreshHeadTexts();
    }

    final CitySelectActivity activity;
}
