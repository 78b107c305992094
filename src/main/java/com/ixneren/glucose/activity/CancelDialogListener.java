/*
 * Dialog button handler that only cancels the dialog, leaving the address screen and its list
 * unchanged.
 */
package com.ixneren.glucose.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final SelectAddressActivity activity;
	CancelDialogListener(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
