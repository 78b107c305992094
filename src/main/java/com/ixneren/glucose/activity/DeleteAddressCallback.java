/*
 * Handles the server reply to deleting an address, and removes the row locally only after the
 * server reports success.
 */
package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.ixneren.net.ResultCallback;

final class DeleteAddressCallback implements ResultCallback {
	final SelectAddressActivity activity;
	/**
	 * Position captured when deletion was requested, passed unchanged to removeAddress.
	 */
	private final int position;
	DeleteAddressCallback(SelectAddressActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onResult(int code, Object result) {
		if (code == 1) {
			Toast.makeText(activity, "收货人删除成功，请再尝试一下", Toast.LENGTH_SHORT).show();
			SelectAddressActivity.removeAddress(activity, position);
		} else {
			Toast.makeText(activity, "收货人删除失败，请再尝试一下", Toast.LENGTH_SHORT).show();
		}
	}
}
