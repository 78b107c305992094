/*
 * Click handler that closes the time selection screen by finishing its activity.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class SelectTimeCancelListener implements View.OnClickListener {
	final SelectTimeActivity activity;
	SelectTimeCancelListener(SelectTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
