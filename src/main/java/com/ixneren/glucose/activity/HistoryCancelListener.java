/*
 * Click handler for the history screen's cancel control; finishing the activity returns to the
 * screen below it.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class HistoryCancelListener implements View.OnClickListener {
	final BsHistoryActivity activity;

	HistoryCancelListener(BsHistoryActivity activity) {
		this.activity = activity;
	}

	/**
	 * 关闭当前Activity
	 */
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
