package com.ixneren.glucose.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixneren.glucose.cityselect.CityEntry;

final class CitySelectSecondItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    CitySelectSecondItemClickListener(CitySelectActivity cityselectactivity)
    {
        activity = cityselectactivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // At this level only the county name and code change; province and city stay as chosen.
        activity.countryName = ((CityEntry)adapterview.getItemAtPosition(i)).getName();
        activity.selectedCountry = ((CityEntry)adapterview.getItemAtPosition(i)).getCode();
        // The toast joins province, city and county with spaces; a null part prints as "null".
        Toast.makeText(activity, (new StringBuilder(String.valueOf(activity.provinceName))).append(" ").append(activity.cityName).append(" ").append(activity.countryName).toString(), 1).show();
        CitySelectActivity.markSelected(activity.countryAdapter, activity.countryItems, i);
        activity.refreshHeadTexts();
    }

    final CitySelectActivity activity;
}
