package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.CloudApi;
import com.ixneren.net.ResultCallback;

final class ResetVerifyCallback implements ResultCallback {
	final ResetActivity activity;
	private final String phone;
	ResetVerifyCallback(ResetActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public final void onResult(int code, Object result) {
		// On success the result is used as the new password and sent to updatePassword with the
		// phone.
		String password = (String) result;
		if (code == 1) {
			CloudApi.updatePassword(password, phone, new ResetPasswordCallback(this));
		} else {
			// Every failure code shows the same fixed text.
			Toast.makeText(activity, "验证码错误", Toast.LENGTH_SHORT).show();
		}
	}
}
