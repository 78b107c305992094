/*
 * Builds one spinner row for a CityEntry: a visible name TextView with 8 dp margins and padding,
 * then a second TextView with the entry's code that is set to GONE, so it takes no space and is
 * not drawn.
 */
package com.ixneren.glucose.cityselect;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.common.utils.AppInitializer;

final class CityRowView extends LinearLayout
{
  final CityAdapter adapter;

  public CityRowView(CityAdapter cityAdapter, Context context, CityEntry entry)
  {
    super(context);
    this.adapter = cityAdapter;

    setOrientation(HORIZONTAL);
    // spacing is used for the margins and padding of the name text.
    int spacing = AppInitializer.dpToPx(8.0F);
    
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    params.setMargins(spacing, spacing, spacing, spacing);
    

    TextView textView = new TextView(context);
    textView.setText(entry.getName());
    textView.setTextSize(16.0F);
    textView.setPadding(spacing, spacing, spacing, spacing);
    addView(textView, params);
    
    // hidden view that holds the entry's code
    LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(200, LayoutParams.WRAP_CONTENT);
    // Width 200 and margins of 1 are raw pixels, not converted from dp.
    codeParams.setMargins(1, 1, 1, 1);
    // The variable is reused for the second view; the first TextView is already added, so it stays
    // unchanged.
    textView  = new TextView(context);
    textView.setText(entry.getCode());
    addView(textView, codeParams);
    textView.setVisibility(View.GONE);
    
  }
}
