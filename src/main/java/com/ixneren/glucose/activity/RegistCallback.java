/*
 * First step of sign-up. On a success code the returned string is sent to CloudApi.register with
 * the mobile and password, and RegistLoginCallback handles that reply; on failure the returned
 * text is shown.
 */
package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.CloudApi;
import com.ixneren.net.ResultCallback;

final class RegistCallback implements ResultCallback {
	final RegistActivity activity;
	private final String mobile;
	private final String password;
	RegistCallback(RegistActivity activity, String mobile, String password) {
		this.activity = activity;
		this.mobile = mobile;
		this.password = password;
	}

	@Override
	public final void onResult(int code, Object result) {
		String message = (String) result;
		if (code == 1) {
			CloudApi.register(mobile, password, message, new RegistLoginCallback(this, mobile, password));
		} else {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
