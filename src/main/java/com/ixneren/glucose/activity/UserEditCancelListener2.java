package com.ixneren.glucose.activity;

import android.content.DialogInterface;

/**
 * Cancel button handler. It only closes the dialog and never calls confirmEdit.
 */
final class UserEditCancelListener2
    implements android.content.DialogInterface.OnClickListener
{

    UserEditCancelListener2(UserEditActivity useractivity)
    {
        activity = useractivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    final UserEditActivity activity;
}
