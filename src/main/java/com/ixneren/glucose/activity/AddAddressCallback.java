/*
 * Handles the server reply to adding a delivery address. On code 1 it parses the returned id into
 * the address and continues the order with it; otherwise it shows a failure toast.
 */
package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.marketbeans.ReceiveAddressInfoApp;
import com.ixneren.net.ResultCallback;

final class AddAddressCallback implements ResultCallback {
	final SelectAddressActivity activity;
	private final ReceiveAddressInfoApp address;
	AddAddressCallback(SelectAddressActivity activity, ReceiveAddressInfoApp address) {
		this.activity = activity;
		this.address = address;
	}

	@Override
	public final void onResult(int code, Object result) {
		String idStr = (String) result;
		if (code == 1) {
			try {
				// A null or non-decimal result such as "12a" throws NumberFormatException here,
				// and submitOrder below still runs whether or not this parse succeeds.
				address.setId(Integer.parseInt(idStr));
			} catch (NumberFormatException e) {
				e.printStackTrace();
				Toast.makeText(activity, "新增收货人地址异常", Toast.LENGTH_SHORT).show();
			}
			activity.submitOrder(address);
		} else {
			Toast.makeText(activity, "新增收货人地址失败", Toast.LENGTH_SHORT).show();
		}
	}
}
