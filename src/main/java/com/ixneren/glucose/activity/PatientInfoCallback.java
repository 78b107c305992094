package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.rspbean.PatientBean;
import com.ixneren.net.ResultCallback;

/**
 * 获取用户信息 ResultCallback
 */
final class PatientInfoCallback implements ResultCallback {
	final UserEditActivity activity;
	PatientInfoCallback(UserEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int code, Object result) {
		PatientBean patientBean = (PatientBean) result;
		// Loading is dismissed before the code is checked, so it closes on both outcomes.
		UserEditActivity.dismissLoading(activity);
		// A null bean counts as failure even with code 1, so showPatientInfo never gets a null
		// patient.
		if (code == 1 && patientBean != null) {
			activity.patient = patientBean;
			UserEditActivity.showPatientInfo(activity);
		} else {
			Toast.makeText(activity, "获取用户信息失败", Toast.LENGTH_SHORT).show();
		}
	}
}
