package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.CloudApi;
import com.ixneren.net.ResultCallback;

final class ResetVerifyCallback implements ResultCallback {
	final ResetActivity activity;
	private final String newPassword;
	ResetVerifyCallback(ResetActivity activity, String newPassword) {
		this.activity = activity;
		this.newPassword = newPassword;
	}

	@Override
	public final void onResult(int code, Object result) {
		// On success the result is the user id, sent to updatePassword with the new password.
		String userId = (String) result;
		if (code == 1) {
			CloudApi.updatePassword(userId, newPassword, new ResetPasswordCallback(this));
		} else {
			// Every failure code shows the same fixed text.
			Toast.makeText(activity, "验证码错误", Toast.LENGTH_SHORT).show();
		}
	}
}
