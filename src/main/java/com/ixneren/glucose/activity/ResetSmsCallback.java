/*
 * Handles the reply to a reset verification code request with a success or failure toast. The
 * result value is not read, and the screen stays open.
 */
package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.ixneren.net.ResultCallback;

final class ResetSmsCallback implements ResultCallback {
	final ResetActivity activity;
	ResetSmsCallback(ResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int code, Object result) {
		if (code == 1) {
			Toast.makeText(activity, "获取验证码成功，请查看手机短信", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "获取验证码失败", Toast.LENGTH_SHORT).show();
		}
	}
}
