package com.ixneren.glucose.cityselect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.common.utils.AppInitializer;

final class CityRowView extends LinearLayout
{
  final CityAdapter adapter;

  public CityRowView(CityAdapter cityAdapter, Context context, CityEntry paramCityEntry)
  {
    super(context);
    this.adapter = cityAdapter;

    // 0 is horizontal. -2 below is WRAP_CONTENT for width and height.
    setOrientation(0);
    // i is used for the margins and padding of the name text.
    int i = AppInitializer.dpToPx(8.0F);
    
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
    localLayoutParams.setMargins(i, i, i, i);
    

    TextView localTextView = new TextView(context);
    localTextView.setText(paramCityEntry.getName());
    localTextView.setTextSize(16.0F);
    localTextView.setPadding(i, i, i, i);
    addView(localTextView, localLayoutParams);
    
    // hidden view that holds the entry's code
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(200, -2);
    localLayoutParams2.setMargins(1, 1, 1, 1);
    localTextView  = new TextView(context);
    localTextView.setText(paramCityEntry.getCode());
    addView(localTextView, localLayoutParams2);
    // GONE takes no layout space, so the 200-pixel width and 1-pixel margins leave the visible row
    // unchanged.
    localTextView.setVisibility(View.GONE);
    
  }
}
