package com.ixneren.glucose.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixneren.glucose.cityselect.CityEntry;

final class CitySelectThirdItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    CitySelectThirdItemClickListener(CitySelectActivity cityselectactivity)
    {
        activity = cityselectactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Choosing a province resets city and county names and codes, so no stale lower level
        // remains.
        activity.provinceName = ((CityEntry)adapterview.getItemAtPosition(i)).getName();
        activity.cityName = "";
        activity.countryName = "";
        activity.selectedCity = "";
        activity.selectedCountry = "";
        activity.selectedProvince = ((CityEntry)adapterview.getItemAtPosition(i)).getCode();
        activity.loadCities(activity.selectedProvince, "");
        // selectedCountry was just cleared, so counties load with an empty code.
        activity.loadCounties(activity.selectedCountry, "");
        CitySelectActivity.markSelected(activity.provinceAdapter, activity.provinceItems, i);
        activity.refreshHeadTexts();
    }

    final CitySelectActivity activity;
}
