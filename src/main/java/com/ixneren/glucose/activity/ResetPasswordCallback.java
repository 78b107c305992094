/*
 * Last step of password reset, reaching the reset screen through the ResetVerifyCallback that sent
 * the update. Success toasts and closes the screen; failure shows the server message and keeps it
 * open.
 */
package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.ixneren.net.ResultCallback;

final class ResetPasswordCallback implements ResultCallback {
	final ResetVerifyCallback parent;
	ResetPasswordCallback(ResetVerifyCallback parentCallback) {
		this.parent = parentCallback;
	}

	@Override
	public final void onResult(int code, Object result) {
		String message = (String) result;
		if (code == 1) {
			Toast.makeText(parent.activity, "密码重置成功", Toast.LENGTH_SHORT).show();
			parent.activity.finish();
		} else {
			Toast.makeText(parent.activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
