/*
 * Confirm button of the delete dialog: it starts deletion of the address at the stored position,
 * then closes the dialog.
 */
package com.ixneren.glucose.activity;

import android.content.DialogInterface;

final class DeleteAddressDialogListener implements DialogInterface.OnClickListener {
	final SelectAddressActivity activity;
	private final int position;
	DeleteAddressDialogListener(SelectAddressActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SelectAddressActivity.deleteAddress(activity, position);
		dialog.cancel();
	}
}
