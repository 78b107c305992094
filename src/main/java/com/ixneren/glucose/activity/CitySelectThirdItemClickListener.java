/*
 * Item listener for the province list: it stores the clicked CityEntry's name and code as the
 * province and clears every city and county name and code. It reloads the city list for the new
 * province and the county list with the just-cleared county code. It then marks the row selected
 * and refreshes the header texts.
 */
package com.ixneren.glucose.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixneren.glucose.cityselect.CityEntry;

final class CitySelectThirdItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    CitySelectThirdItemClickListener(CitySelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.provinceName = ((CityEntry)parent.getItemAtPosition(position)).getName();
        activity.cityName = "";
        activity.countryName = "";
        activity.selectedCity = "";
        activity.selectedCountry = "";
        activity.selectedProvince = ((CityEntry)parent.getItemAtPosition(position)).getCode();
        activity.loadCities(activity.selectedProvince, "");
        activity.loadCounties(activity.selectedCountry, "");
        CitySelectActivity.markSelected(activity.provinceAdapter, activity.provinceItems, position);
        activity.refreshHeadTexts();
    }

    final CitySelectActivity activity;
}
