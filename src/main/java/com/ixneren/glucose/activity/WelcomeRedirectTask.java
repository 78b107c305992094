/*
 * Picks the start screen from the account that PrefsHelper.loadAccount returns. A null or empty
 * user name opens login. Otherwise it restores sessionToken and resultCode on the application
 * singleton from that account and opens home.
 */
package com.ixneren.glucose.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.ixneren.common.PrefsHelper;
import com.ixneren.common.account.AccountInfo;
import com.ixneren.glucose.BloodGuardApplication;

final class WelcomeRedirectTask
    implements Runnable
{

    WelcomeRedirectTask(WelcomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        PrefsHelper.getInstance();
        AccountInfo accountinfo = PrefsHelper.loadAccount(activity);
        if(TextUtils.isEmpty(accountinfo.userName))
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else
        {
            BloodGuardApplication.getInstance().sessionToken = accountinfo.userName;
            BloodGuardApplication.getInstance().resultCode = accountinfo.userId;
            Intent intent = new Intent(activity, HomeActivity.class);
            activity.startActivity(intent);
        }
        // The welcome screen finishes in both cases, so it leaves the back stack and Back does not
        // return here.
        activity.finish();
    }

    final WelcomeActivity activity;
}
