/*
 * Holds process-wide state for the app: onCreate stores the application context and this object in
 * statics, loads the saved account through PrefsHelper, copies its userId into resultCode and its
 * userName into sessionToken, then runs AppInitializer.
 */
package com.ixneren.glucose;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ixneren.bussiness.cloudapi.rspbean.PatientBean;
import com.ixneren.common.PrefsHelper;
import com.ixneren.common.account.AccountInfo;
import com.ixneren.common.utils.AppInitializer;

/**
 * App全局类
 * 
 */
public class BloodGuardApplication extends Application {

	private static BloodGuardApplication instance = null;

	public PatientBean patient;
	public String sessionToken;
	public String resultCode;

	static Context appContext;

	public static BloodGuardApplication getInstance() {
		if (instance == null)
			instance = new BloodGuardApplication();
		return instance;
	}

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * True when resultCode is null or empty or exactly "100"; any other value, such as "101",
	 * gives false.
	 */
	public final boolean isResultOk() {
		return TextUtils.isEmpty(resultCode) || resultCode.equals("100");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		instance = this;

		PrefsHelper.getInstance();
		AccountInfo account = PrefsHelper.loadAccount(this);
		resultCode = account.userId;
		sessionToken = account.userName;

		AppInitializer.init(this);
	}
}
