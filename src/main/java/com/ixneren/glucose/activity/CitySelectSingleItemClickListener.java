/*
 * Item listener for the single city list: a tap on any row except the header returns the matching
 * CityBean's name to the caller as an OK result and closes the screen, while header taps do
 * nothing.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixneren.glucose.bean.CityBean;

final class CitySelectSingleItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    CitySelectSingleItemClickListener(CitySelectActivitySingle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position 0 is the list header
        if(position != 0)
        {
            // The adapter has no header row, so list position 3 maps to adapter item 2.
            CityBean city = (CityBean)activity.cityAdapter.getItem(position - 1);
            Intent intent = new Intent();
            intent.putExtra("city_name", city.getCityName());
            // The caller receives city_name in the intent.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    final CitySelectActivitySingle activity;
}
