package com.ixneren.glucose.cityselect;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.common.utils.AppInitializer;
import com.ixneren.glucose.R;

/**
 * A horizontal row holding one text with the entry's name. The entry's `selected` flag decides the
 * colours.
 */
final class CityChipView extends LinearLayout {
	final CityListAdapter adapter;

	public CityChipView(CityListAdapter cityListAdapter, Context paramContext,
			CityEntry city) {
		super(paramContext);
		this.adapter = cityListAdapter;
		// 0 is LinearLayout.HORIZONTAL.
		setOrientation(0);
		int i = AppInitializer.dpToPx(8.0F);
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
				-2, -2);
		// The same value i is used for margin and padding on every side.
		localLayoutParams.setMargins(i, i, i, i);
		TextView localTextView = new TextView(paramContext);
		localTextView.setText(city.getName());
		// 16 is in sp, the default unit of setTextSize(float).
		localTextView.setTextSize(16.0F);
		localTextView.setPadding(i, i, i, i);
		// selected entries are highlighted
		if (city.selected) {
			localTextView.setTextColor(paramContext.getResources().getColor(
					R.color.line_green));
			setBackgroundColor(paramContext.getResources().getColor(
					R.color.gray_light));
		} else {
			localTextView.setTextColor(paramContext.getResources().getColor(
					R.color.black));
			setBackgroundColor(paramContext.getResources().getColor(
					R.color.white));
		}
		addView(localTextView, localLayoutParams);
	}
}
