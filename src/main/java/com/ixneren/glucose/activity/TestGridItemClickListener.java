/*
 * Tapping a grid cell toggles that item's state in the activity's adapter, using only the tapped
 * position.
 */
package com.ixneren.glucose.activity;

import android.view.View;
import android.widget.AdapterView;

final class TestGridItemClickListener implements AdapterView.OnItemClickListener {
	final TestGridActivity activity;

	TestGridItemClickListener(TestGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
		activity.adapter.toggleItem(position);
	}
}
