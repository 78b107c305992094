/*
 * Login screen that can sign in automatically and offers a time-limited free entry. onCreate
 * restores any stored account and, if it has a username, logs in at once. It then works out the
 * remaining free-trial days from a saved first-launch time and writes them into the free button's
 * label. The login button checks the username and calls CloudApi.login, handing a
 * LoginResponseHandler this activity and the credentials. navigateToHome and the static
 * saveAccount are package-visible; the free button uses navigateToHome directly when trial days
 * remain.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.ixneren.common.account.AccountInfo;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.glucose.R;
import com.ixneren.glucose.manager.HomeDataManager;

public class LoginActivity extends Activity implements View.OnClickListener {

	EditText usernameEdit;
	EditText passwordEdit;

	Button loginButton;
	Button freeLoginButton;

	TextView registText;
	TextView forgetText;

	/**
	 * Remaining free-trial days, set once in onCreate and never below 0; the free button goes
	 * ahead only while it is positive.
	 */
	int freeDaysLeft;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btLogin:
			String username = usernameEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			// Only the username is required here; an empty password is still sent to login.
			if (TextUtils.isEmpty(username)) {
				Toast.makeText(this, R.string.user_login_toast_empty_username, Toast.LENGTH_SHORT).show();
				break;
			}
			login(username, password);
			break;
		case R.id.btLoginFree:
			if (freeDaysLeft > 0) {
				// Free entry skips the server and writes a fixed session token and result code
				// into the application singleton before going home.
				BloodGuardApplication.getInstance().sessionToken = "13800000000";
				BloodGuardApplication.getInstance().resultCode = "100";
				navigateToHome();
			} else {
				Toast.makeText(this, R.string.user_login_toast_login_failure, Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tvregist:
			startActivity(new Intent(this, RegistActivity.class));
			break;
		case R.id.tvForget:
			startActivity(new Intent(this, ResetActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);

		usernameEdit = (EditText) findViewById(R.id.etUsername);
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		loginButton = (Button) findViewById(R.id.btLogin);
		freeLoginButton = (Button) findViewById(R.id.btLoginFree);
		registText = (TextView) findViewById(R.id.tvregist);
		forgetText = (TextView) findViewById(R.id.tvForget);
		loginButton.setOnClickListener(this);
		freeLoginButton.setOnClickListener(this);
		registText.setOnClickListener(this);
		forgetText.setOnClickListener(this);

		ImageView close = (ImageView) findViewById(R.id.ivLeft);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		close.setVisibility(View.GONE);

		HomeDataManager.getInstance().applyTitleStyle(this, title);

		PrefsHelper.getInstance();
		AccountInfo account = PrefsHelper.loadAccount(this);
		// A stored username starts a login right away with the stored password. The call returns
		// before the server answers, so the trial count below is still computed.
		if (!TextUtils.isEmpty(account.userName)) {
			usernameEdit.setText(account.userName);
			passwordEdit.setText(account.password);
			login(account.userName, account.password);
		}

		// days left in the free trial, counted from the saved first-launch day
		PrefsHelper.getInstance();
		SharedPreferences sp = getSharedPreferences("test", 0);
		// Defaults to 0 when nothing was saved, which the else branch treats as the first launch.
		long registDay = sp.getLong("registDay", 0);
		if (registDay > 0) {

			// Counts whole elapsed days and adds one, so the launch day itself is day 1; for
			// example, 2.5 days elapsed gives 2 + 1 = 3.
			freeDaysLeft = (int) ((System.currentTimeMillis() - registDay) / (1000 * 60 * 60 * 24)) + 1;
		} else {// 第一次安装（无注册天）
			freeDaysLeft = 1;
			// Stores the first-launch day so that later launches count from it.
			PrefsHelper.getInstance();
			PrefsHelper.saveRegistDay(this);
		}

		// Turns the day number into days left, for example day 1 gives 7 - 1 - 1 = 5 and day 3
		// gives 3. Day 6 gives 0 and later days go negative, which the next line clamps, so the
		// label never shows more than 5.
		freeDaysLeft = 7 - freeDaysLeft - 1;

		freeDaysLeft = freeDaysLeft > 0 ? freeDaysLeft : 0;

		String btFreeText = String.format(getResources().getString(R.string.user_login_button_login_free),
				freeDaysLeft);
		freeLoginButton.setText(btFreeText);

	}

	private void login(String userName, String password) {
		CloudApi.login(userName, password, new LoginResponseHandler(this, userName, password));
	}

	/**
	 * CLEAR_TASK together with NEW_TASK empties the back stack, so Back from home does not return
	 * to this screen.
	 */
	final void navigateToHome() {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * Static so a caller holding only the activity reference can persist the account; it forwards
	 * to PrefsHelper with the activity as context.
	 */
	static void saveAccount(LoginActivity activity, String username, String password, String resultCode) {
		PrefsHelper.getInstance();
		PrefsHelper.saveAccount(activity, username, password, resultCode);
	}

}
