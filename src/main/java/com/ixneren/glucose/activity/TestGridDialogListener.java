/*
 * Handles the buttons of the grid screen's selection dialog.
 */
package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.ixneren.common.customview.dialog.SelectIllDialog;
import com.ixneren.common.customview.dialog.DialogButton;
import com.ixneren.common.customview.dialog.DialogButtonListener;

final class TestGridDialogListener implements DialogButtonListener {
	final TestGridActivity activity;
	TestGridDialogListener(TestGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onButtonClick(DialogButton button, SelectIllDialog dialog) {
		switch (button) {
		// This case has no break. After showing the selected text as a long toast, the left button
		// falls through so that the dialog is dismissed as well.
		case leftButton: {
			String dialogText = dialog.getText();
			Toast.makeText(activity, dialogText, Toast.LENGTH_LONG).show();
		}
		case rightButton:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

}
