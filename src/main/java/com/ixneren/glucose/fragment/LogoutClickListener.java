package com.ixneren.glucose.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixneren.common.PrefsHelper;
import com.ixneren.glucose.BloodGuardApplication;

/**
 * Logs the user out and restarts the app from its launch activity.
 */
final class LogoutClickListener implements DialogInterface.OnClickListener {

    final ShoppingCartFragment cartFragment;

    LogoutClickListener(ShoppingCartFragment shoppingcartfragment) {
        cartFragment = shoppingcartfragment;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        // The session token and result code are reset in memory before the stored preferences are
        // cleared.
        BloodGuardApplication.getInstance().sessionToken = "";
        BloodGuardApplication.getInstance().resultCode = "";
        PrefsHelper.getInstance();
        PrefsHelper.clearAll(cartFragment.getActivity());
        // restart the app from its launch activity
        Intent intent = cartFragment.getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(cartFragment.getActivity().getBaseContext().getPackageName());
        // 0x4000000 is Intent.FLAG_ACTIVITY_CLEAR_TOP. It removes activities above the launch
        // activity if that activity is already in the task.
        intent.addFlags(0x4000000);
        cartFragment.startActivity(intent);
    }
}
