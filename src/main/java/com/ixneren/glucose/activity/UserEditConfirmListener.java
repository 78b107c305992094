package com.ixneren.glucose.activity;

import android.content.DialogInterface;

/**
 * Logout dialog button. It dismisses first, then logs out through UserEditActivity.logout with
 * the held activity.
 */
final class UserEditConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    UserEditConfirmListener(UserEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        UserEditActivity.logout(activity);
    }

    final UserEditActivity activity;
}
