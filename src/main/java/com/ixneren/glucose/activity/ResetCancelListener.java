/*
 * Click handler that finishes the password reset screen, returning to the previous one.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class ResetCancelListener implements View.OnClickListener {
	final ResetActivity activity;
	ResetCancelListener(ResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
