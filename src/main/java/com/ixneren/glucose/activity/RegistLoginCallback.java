/*
 * Handles the reply to CloudApi.register, and reaches the registration screen through the
 * RegistCallback that created it.
 */
package com.ixneren.glucose.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.ixneren.glucose.R;
import com.ixneren.net.ResultCallback;

final class RegistLoginCallback implements ResultCallback {
	/**
	 * Gives access to parent.activity, the screen used by every toast and by the success handler.
	 */
	final RegistCallback parent;
	private final String mobile;
	private final String password;
	RegistLoginCallback(RegistCallback parentCallback, String mobile, String password) {
		this.parent = parentCallback;
		this.mobile = mobile;
		this.password = password;
	}

	@Override
	public final void onResult(int code, Object result) {
		String message = (String) result;
		if (code == 1) {
			// On success the result string is passed to onRegistSuccess together with the stored
			// credentials.
			RegistActivity.onRegistSuccess(parent.activity, mobile, password, message);
		} else {
			// A null or empty server message falls back to the string resource, so the toast is
			// never blank.
			if (TextUtils.isEmpty(message)) {
				message = parent.activity.getString(R.string.user_regist_toast_login_failure);
			}
			Toast.makeText(parent.activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
