/*
 * Dialog button handler offered by the shopping cart's submit flow. It closes the dialog and
 * clears the session token and result code held on the application object. It then wipes stored
 * preferences and restarts the app at its launch activity.
 */
package com.ixneren.glucose.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixneren.common.PrefsHelper;
import com.ixneren.glucose.BloodGuardApplication;

final class LogoutClickListener implements DialogInterface.OnClickListener {

    final ShoppingCartFragment cartFragment;

    LogoutClickListener(ShoppingCartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BloodGuardApplication.getInstance().sessionToken = "";
        BloodGuardApplication.getInstance().resultCode = "";
        // Clearing preferences and building the launch intent both go through the fragment's
        // activity, so the fragment must still be attached when the button is pressed.
        PrefsHelper.getInstance();
        PrefsHelper.clearAll(cartFragment.getActivity());
        // restart the app from its launch activity
        Intent intent = cartFragment.getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(cartFragment.getActivity().getBaseContext().getPackageName());
        // Removes activities above the launch activity if that activity is already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cartFragment.startActivity(intent);
    }
}
