/*
 * Handles the reply to editing an address. On code 1 the order continues with the edited address;
 * otherwise a failure toast is shown and no order is submitted.
 */
package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.marketbeans.ReceiveAddressInfoApp;
import com.ixneren.net.ResultCallback;

final class EditAddressCallback implements ResultCallback {
	final SelectAddressActivity activity;
	private final ReceiveAddressInfoApp address;
	EditAddressCallback(SelectAddressActivity activity, ReceiveAddressInfoApp address) {
		this.activity = activity;
		this.address = address;
	}

	@Override
	public final void onResult(int code, Object result) {
		if (code == 1) {
			activity.submitOrder(address);
		} else {
			Toast.makeText(activity, "修改收货人地址失败", Toast.LENGTH_SHORT).show();
		}
	}
}
