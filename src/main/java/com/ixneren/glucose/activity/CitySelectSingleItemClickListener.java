package com.ixneren.glucose.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixneren.glucose.bean.CityBean;

final class CitySelectSingleItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    CitySelectSingleItemClickListener(CitySelectActivitySingle cityselectactivitysingle)
    {
        activity = cityselectactivitysingle;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // position 0 is the list header
        if(i != 0)
        {
            // The adapter index is one less than the list position because of the header; for
            // example, position 3 reads item 2.
            CityBean citybean = (CityBean)activity.cityAdapter.getItem(i - 1);
            Intent intent = new Intent();
            intent.putExtra("city_name", citybean.getCityName());
            // -1 is RESULT_OK, so the caller receives city_name in the intent.
            activity.setResult(-1, intent);
            activity.finish();
        }
    }

    final CitySelectActivitySingle activity;
}
