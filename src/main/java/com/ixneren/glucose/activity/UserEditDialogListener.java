/*
 * Applies the illness choice from the selection dialog to the profile edit screen.
 */
package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.ixneren.common.customview.dialog.SelectIllDialog;
import com.ixneren.common.customview.dialog.DialogButton;
import com.ixneren.common.customview.dialog.DialogButtonListener;

final class UserEditDialogListener implements DialogButtonListener {
	final UserEditActivity activity;
	UserEditDialogListener(UserEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onButtonClick(DialogButton button, SelectIllDialog dialog) {
		switch (button) {
		case leftButton: {
			activity.illnessStatus = dialog.getText();
			// A null dialog text becomes an empty string, so illnessStatus is never null after a
			// left press, and the field and the toast always get a string.
			if (activity.illnessStatus == null) {
				activity.illnessStatus = "";
			}
			activity.diseaseEdit.setText(activity.illnessStatus);
			Toast.makeText(activity, activity.illnessStatus, Toast.LENGTH_LONG).show();
		}
		// The left button falls through to here, so both buttons dismiss the dialog.
		case rightButton:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}
}
