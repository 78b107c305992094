/*
 * Handles the login reply for LoginActivity. With status 1 the result is a PatientBean, and the
 * application singleton gets the patient, the typed user name as sessionToken and the patient id
 * as text in resultCode. The account is then saved with the password, the registration time is
 * stored, and the home screen opens. Any exception in that sequence is logged and the screen stays
 * open. Other statuses show the reply message, or a string resource when the message is empty.
 */
package com.ixneren.glucose.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.rspbean.PatientBean;
import com.ixneren.common.PrefsHelper;
import com.ixneren.common.utils.DateUtils;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.net.ResultMessageCallback;

final class LoginResponseHandler
    implements ResultMessageCallback
{

    LoginResponseHandler(LoginActivity activity, String userName, String password)
    {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public final void onResult(int code, Object result, String message)
    {
        PatientBean patientbean = (PatientBean)result;
        // The cast runs for every status; a null result casts without error.
        if(code == 1)
        {
            Log.d("user", "LoginActivity doLoginMethod patientBean:\n" + patientbean.toString());
            try
            {
                BloodGuardApplication.getInstance().patient = patientbean;
                BloodGuardApplication.getInstance().sessionToken = userName;
                // Patient id 42 becomes "42", and the same text is passed to saveAccount.
                BloodGuardApplication.getInstance().resultCode = (new StringBuilder(String.valueOf(patientbean.patientId))).toString();
                LoginActivity.saveAccount(activity, userName, password, (new StringBuilder(String.valueOf(patientbean.patientId))).toString());
                PrefsHelper.getInstance();
                LoginActivity loginactivity = activity;
                // A parsed time of 0 falls back to the current time before it is stored.
                long l1 = DateUtils.parseTime(patientbean.createTime);
                long l = l1;
                if(l1 == 0L)
                    l = System.currentTimeMillis();
                // Mode 0 is Context.MODE_PRIVATE, and commit writes synchronously before
                // navigateToHome runs.
                loginactivity.getSharedPreferences("test", 0).edit().putLong("registDay", l).commit();
                activity.navigateToHome();
                return;
            }
            catch(Exception exception)
            {
                Log.i("user", "doLoginMethod falure on Result Ok");
                exception.printStackTrace();
                return;
            }
        } else
        {
            String text = message;
            // isEmpty covers both a null and an empty message.
            if(TextUtils.isEmpty(message))
                text = activity.getString(com.ixneren.glucose.R.string.user_login_toast_login_failure);
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    final LoginActivity activity;
    private final String password;
    private final String userName;
}
