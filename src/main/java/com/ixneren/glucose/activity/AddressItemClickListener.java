/*
 * Forwards a tap on a row of the address list to SelectAddressActivity.selectAddress, passing only
 * the tapped row's adapter position.
 */
package com.ixneren.glucose.activity;

import android.view.View;
import android.widget.AdapterView;

final class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final SelectAddressActivity activity;
	AddressItemClickListener(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SelectAddressActivity.selectAddress(activity, position);
	}
}
