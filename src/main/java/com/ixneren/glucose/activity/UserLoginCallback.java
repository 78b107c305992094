/*
 * Handles the login reply on the profile edit screen. The loading view is dismissed first. On
 * success the patient is stored on the application, the account is saved and the profile is shown;
 * any failure ends in a toast.
 */
package com.ixneren.glucose.activity;

import android.util.Log;
import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.rspbean.PatientBean;
import com.ixneren.common.account.AccountInfo;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.net.ResultMessageCallback;

/**
 * 登录 ResultCallback
 */
final class UserLoginCallback implements ResultMessageCallback {
	final UserEditActivity activity;
	private final AccountInfo credentials;
	UserLoginCallback(UserEditActivity activity, AccountInfo credentials) {
		this.activity = activity;
		this.credentials = credentials;
	}

	@Override
	public final void onResult(int code, Object result, String message) {
		PatientBean patientBean;
		patientBean = (PatientBean) result;
		// Dismissed before the code is checked, so the loading view closes on both paths.
		UserEditActivity.dismissLoading(activity);

		if (code == 1) {
			Log.d("UserEditActivity", "LoginActivity doLoginMethod patientBean:\n" + patientBean.toString());

			try {
				BloodGuardApplication.getInstance().patient = patientBean;
				BloodGuardApplication.getInstance().sessionToken = credentials.userName;

				// The patient id is stored as a string, for example 42 becomes "42". The same form
				// is passed to saveAccount below.
				BloodGuardApplication.getInstance().resultCode = patientBean.patientId + "";
				UserEditActivity.saveAccount(activity, credentials.userName, credentials.password, patientBean.patientId + "");
				activity.patient = patientBean;

				UserEditActivity.showPatientInfo(activity);
			} catch (Exception e) {
				Log.i("UserEditActivity", "doLoginMethod falure on Result Ok");
				Toast.makeText(activity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
		}
	}
}
