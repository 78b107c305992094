/*
 * Registration by mobile number with an SMS code. The code button first checks the number, then
 * starts a countdown on that button and calls CloudApi.getRegisterCode with a RegistSmsCallback.
 * The register button checks the fields locally, then calls CloudApi.checkCode with a
 * RegistCallback that carries the mobile number and password. The static stopCountdown and
 * onRegistSuccess take the activity explicitly. onRegistSuccess stores the session in the
 * application, saves the account and opens home in a fresh task.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.CloudApi;
import com.ixneren.common.PrefsHelper;
import com.ixneren.common.customview.countdown.CountdownTask;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.glucose.R;
import com.ixneren.glucose.manager.HomeDataManager;

/**
 * 注册
 */
public class RegistActivity extends Activity implements View.OnClickListener {

	EditText mobileEdit;
	EditText validCodeEdit;
	EditText passwordEdit;
	EditText ensurePasswordEdit;
	Button validButton;
	Button registButton;
	TextView protocolText;

	/**
	 * Null until the first code request; it is replaced on every request and cancelled by
	 * stopCountdown.
	 */
	CountdownTask countdownTask;

	/**
	 * The null check covers a call made before any code was requested.
	 */
	static void stopCountdown(RegistActivity activity) {
		if (activity.countdownTask != null) {
			activity.countdownTask.cancel();
		}
	}

	/**
	 * The mobile number becomes the session token, and the account is saved through the same
	 * PrefsHelper that LoginActivity loads from at startup.
	 */
	static void onRegistSuccess(RegistActivity activity, String username, String password, String resultCode) {
		BloodGuardApplication.getInstance().sessionToken = username;
		BloodGuardApplication.getInstance().resultCode = resultCode;
		PrefsHelper.getInstance();
		PrefsHelper.saveAccount(activity, username, password, resultCode);
		Intent intent = new Intent(activity, HomeActivity.class);
		// CLEAR_TASK with NEW_TASK removes this screen and the login screen from the back stack,
		// so no finish call follows.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);

		mobileEdit = (EditText) findViewById(R.id.etUsername);
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		validCodeEdit = (EditText) findViewById(R.id.etValid);
		ensurePasswordEdit = (EditText) findViewById(R.id.etEnsure);
		validButton = (Button) findViewById(R.id.btValid);
		registButton = (Button) findViewById(R.id.btRegist);
		validButton.setOnClickListener(this);
		registButton.setOnClickListener(this);

		protocolText = (TextView) findViewById(R.id.tvReadProtocol);
		// HomeDataManager fills in the protocol text and makes it act as a link.
		HomeDataManager.getInstance().bindProtocolLink(this, protocolText);
		
		ImageView leftImage = (ImageView) findViewById(R.id.ivLeft);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		
		leftImage.setVisibility(View.VISIBLE);
		
		leftImage.setOnClickListener(new RegistCancelListener(this));
		
		HomeDataManager.getInstance().applyTitleStyle(this, title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btValid:
			String mobile = mobileEdit.getText().toString();
			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(this, R.string.user_regist_toast_empty_mobile_num, Toast.LENGTH_SHORT).show();
				break;
			}

			// The countdown starts as soon as the request is sent, before the server answers.
			countdownTask = new CountdownTask(validButton);
			countdownTask.execute("");

			CloudApi.getRegisterCode(mobile, new RegistSmsCallback(this));
			break;
		case R.id.btRegist:
			// Reuses the mobile variable declared in the previous case, which shares the switch's
			// scope; it is assigned again here.
			mobile = mobileEdit.getText().toString();
			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(this, R.string.user_login_toast_empty_mobilephone_num, Toast.LENGTH_SHORT).show();
				break;
			}

			String password;
			// Checks run in order (mobile, password, confirmation, code), and the first failure
			// shows its toast and stops.
			if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
				Toast.makeText(this, R.string.user_regist_toast_empty_password, Toast.LENGTH_SHORT).show();
				break;
			} else {
				password = passwordEdit.getText().toString();
				String ensurePassword = ensurePasswordEdit.getText().toString();
				// An empty confirmation and a mismatch show the same message.
				if (TextUtils.isEmpty(ensurePassword) || !password.equals(ensurePassword)) {
					Toast.makeText(this, R.string.user_login_toast_confirm_password_different, Toast.LENGTH_SHORT)
							.show();
					break;
				}
			}

			String validCode = validCodeEdit.getText().toString();
			if (TextUtils.isEmpty(validCode)) {
				Toast.makeText(this, R.string.user_regist_toast_empty_validate, Toast.LENGTH_SHORT).show();
				break;
			}

			// The server checks the code; the callback gets the mobile number and password to use
			// once it succeeds.
			CloudApi.checkCode(mobile, validCode, new RegistCallback(this, mobile, password));

			break;
		default:
			break;
		}
	}

}
