/*
 * Click handler that closes the address selection screen without creating an order.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class SelectAddressCancelListener implements View.OnClickListener {
	final SelectAddressActivity activity;
	SelectAddressCancelListener(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
