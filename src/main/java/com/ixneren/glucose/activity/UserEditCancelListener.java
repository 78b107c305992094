/*
 * Click handler for the profile edit screen's cancel control; it only finishes the activity.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class UserEditCancelListener implements View.OnClickListener {
	final UserEditActivity activity;
	UserEditCancelListener(UserEditActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closes the edit screen without saving.
	 */
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
