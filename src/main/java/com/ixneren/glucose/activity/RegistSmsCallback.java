/*
 * Handles the reply to a registration verification SMS request. Success shows a confirmation
 * toast; failure shows the server message, or a default text, and stops the countdown.
 */
package com.ixneren.glucose.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.ixneren.glucose.R;
import com.ixneren.net.ResultCallback;

final class RegistSmsCallback implements ResultCallback {
	final RegistActivity activity;

	RegistSmsCallback(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int code, Object result) {
		String message = (String) result;
		if (code == 1) {
			Toast.makeText(activity, R.string.user_login_toast_receive_short_message, Toast.LENGTH_SHORT).show();
		} else {
			if (TextUtils.isEmpty(message)) {
				message = activity.getString(R.string.user_regist_toast_get_validate_failure);
			}
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			RegistActivity.stopCountdown(activity);
		}
	}
}
