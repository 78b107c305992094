/*
 * Reports the outcome of saving profile changes with a success or failure toast. The result value
 * is not read, and the edit screen stays open.
 */
package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.ixneren.net.ResultCallback;

final class UserUpdateCallback implements ResultCallback {
	final UserEditActivity activity;
	UserUpdateCallback(UserEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int code, Object result) {
		if (code == 1) {
			Toast.makeText(activity, "用户信息修改成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "用户信息修改失败", Toast.LENGTH_SHORT).show();
		}
	}
}
