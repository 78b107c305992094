/*
 * Click handler for the registration cancel control; finishing the activity returns to the
 * previous screen.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class RegistCancelListener implements View.OnClickListener {
	final RegistActivity activity;
	RegistCancelListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
