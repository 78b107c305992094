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
		// Consumed, so the list does not treat the long press as a click too.
		return true;
	}
}
