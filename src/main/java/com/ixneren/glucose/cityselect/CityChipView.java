/*
 * Builds one list cell that shows a city's name in a TextView and colours it from the entry's
 * selected flag: line_green text on a gray_light background when set, black on white when not. The
 * spacing is 8 dp converted to pixels through AppInitializer.dpToPx.
 */
package com.ixneren.glucose.cityselect;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.common.utils.AppInitializer;
import com.ixneren.glucose.R;

final class CityChipView extends LinearLayout {
	final CityListAdapter adapter;

	public CityChipView(CityListAdapter cityListAdapter, Context context,
			CityEntry city) {
		super(context);
		this.adapter = cityListAdapter;
		setOrientation(HORIZONTAL);
		int spacing = AppInitializer.dpToPx(8.0F);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The same value spacing is used for margin and padding on every side.
		params.setMargins(spacing, spacing, spacing, spacing);
		TextView textView = new TextView(context);
		textView.setText(city.getName());
		// Size 16 is in scaled pixels, the default unit of TextView.setTextSize(float).
		textView.setTextSize(16.0F);
		textView.setPadding(spacing, spacing, spacing, spacing);
		// selected entries are highlighted
		if (city.selected) {
			textView.setTextColor(context.getResources().getColor(
					R.color.line_green));
			setBackgroundColor(context.getResources().getColor(
					R.color.gray_light));
		} else {
			textView.setTextColor(context.getResources().getColor(
					R.color.black));
			setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}
		addView(textView, params);
	}
}
