package com.ixneren.glucose.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixneren.glucose.cityselect.CityEntry;

final class CitySelectFirstItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    CitySelectFirstItemClickListener(CitySelectActivity cityselectactivity)
    {
        activity = cityselectactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Choosing a city clears the county name and reloads counties for the new city code.
        activity.cityName = ((CityEntry)adapterview.getItemAtPosition(i)).getName();
        activity.countryName = "";
        activity.selectedCity = ((CityEntry)adapterview.getItemAtPosition(i)).getCode();
        activity.loadCounties(activity.selectedCity, "");
        // The highlight and head texts update after the county list is requested.
        CitySelectActivity.markSelected(activity.cityAdapter, activity.cityItems, i);
        activity.refreshHeadTexts();
    }

    final CitySelectActivity activity;
}
