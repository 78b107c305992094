package com.ixneren.glucose.activity;

import android.view.View;

final class UserEditSaveListener implements View.OnClickListener {
	final UserEditActivity activity;
	UserEditSaveListener(UserEditActivity activity) {
		this.activity = activity;
	}

	/**
	 * The logout title button asks for confirmation first; the view is not used.
	 */
	@Override
	public final void onClick(View v) {
		UserEditActivity.showLogoutDialog(activity);
	}
}
