package com.ixneren.glucose.activity;

import android.content.DialogInterface;

/**
 * Dialog button that commits the user edit. It dismisses first, then calls confirmEdit on the held
 * activity.
 */
final class UserEditConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    UserEditConfirmListener(UserEditActivity useractivity)
    {
        activity = useractivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        UserEditActivity.logout(activity);
    }

    final UserEditActivity activity;
}
