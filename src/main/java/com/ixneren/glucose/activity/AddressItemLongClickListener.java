package com.ixneren.glucose.activity;

import android.view.View;
import android.widget.AdapterView;

final class AddressItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final SelectAddressActivity activity;
	AddressItemLongClickListener(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
		SelectAddressActivity.showDeleteDialog(activity, position);
		// Returning false leaves the long press unconsumed, so the list may still treat it as a
		// click.
		return false;
	}
}
