/*
 * Handles the order creation reply. A success code with a non-empty order id starts payment for
 * the chosen address and closes the address screen; anything else shows a toast.
 */
package com.ixneren.glucose.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.marketbeans.ReceiveAddressInfoApp;
import com.ixneren.net.ResultCallback;

final class CreateOrderCallback implements ResultCallback {
	final SelectAddressActivity activity;
	private final ReceiveAddressInfoApp address;
	CreateOrderCallback(SelectAddressActivity activity, ReceiveAddressInfoApp address) {
		this.activity = activity;
		this.address = address;
	}

	@Override
	public final void onResult(int code, Object result) {
		String orderId = (String) result;
		// A null or empty order id counts as failure even when code is 1.
		if (code == 1 && !TextUtils.isEmpty(orderId)) {
			SelectAddressActivity.startPay(activity, address, orderId);
			// startPay runs before finish, while the activity is still open.
			activity.finish();
		} else {
			Toast.makeText(activity, "生成订单失败", Toast.LENGTH_SHORT).show();
		}
	}
}
