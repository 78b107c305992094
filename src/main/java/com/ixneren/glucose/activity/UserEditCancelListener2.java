package com.ixneren.glucose.activity;

import android.content.DialogInterface;

/**
 * Logout dialog cancel button. It only closes the dialog and never logs out.
 */
final class UserEditCancelListener2
    implements android.content.DialogInterface.OnClickListener
{

    UserEditCancelListener2(UserEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    final UserEditActivity activity;
}
