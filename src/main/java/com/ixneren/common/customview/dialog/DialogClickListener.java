/*
 * Routes clicks on SelectIllDialog's left and right button layouts to the dialog's
 * DialogButtonListener, tagging each click with the matching DialogButton. Clicks from other
 * views, or any click while no listener is set, are ignored.
 */
package com.ixneren.common.customview.dialog;

import android.view.View;

import com.ixneren.glucose.R;

final class DialogClickListener implements View.OnClickListener {

    final SelectIllDialog dialog;

    DialogClickListener(SelectIllDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.listener != null) {
            switch (view.getId()) {
                case R.id.dialog_left_button_layout:
                    dialog.listener.onButtonClick(DialogButton.leftButton, dialog);
                    break;
                case R.id.dialog_right_button_layout:
                    dialog.listener.onButtonClick(DialogButton.rightButton, dialog);
                    break;
            }
        }
    }

}
