/*
 * Password reset using the same form as registration. The code button calls
 * CloudApi.getVerificationCode with a ResetSmsCallback. The reset button checks the fields
 * locally, then sends the number and code to CloudApi.checkCode. Its ResetVerifyCallback holds the
 * new password. Unlike registration there is no countdown, and the messages are literal strings,
 * not resources.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.CloudApi;
import com.ixneren.glucose.R;

public class ResetActivity extends Activity implements View.OnClickListener {

	EditText mobileEdit;
	EditText validCodeEdit;
	EditText passwordEdit;
	EditText ensurePasswordEdit;
	Button validButton;
	Button resetButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);

		mobileEdit = (EditText) findViewById(R.id.etUsername);
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		validCodeEdit = (EditText) findViewById(R.id.etValid);
		ensurePasswordEdit = (EditText) findViewById(R.id.etEnsure);
		validButton = (Button) findViewById(R.id.btValid);
		resetButton = (Button) findViewById(R.id.btReset);
		validButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);

		
		ImageView leftImage = (ImageView) findViewById(R.id.ivLeft);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		
		// The left image's visibility is not set here, so the layout decides it; its click goes to
		// ResetCancelListener.
		leftImage.setOnClickListener(new ResetCancelListener(this));
		title.setText("重置密码");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btValid:
			String mobile = mobileEdit.getText().toString();
			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
				break;
			}
			// Nothing disables the button or counts down here, so it can be tapped again at once.
			CloudApi.getVerificationCode(mobile, new ResetSmsCallback(this));
			break;
		case R.id.btReset:
			// Reuses the mobile variable declared in the previous case, which shares the switch's
			// scope; it is assigned again here.
			mobile = mobileEdit.getText().toString();
			if (TextUtils.isEmpty(mobile)) {
				Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
				break;
			}

			String password = passwordEdit.getText().toString();
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
				break;
			} else {
				String ensurePassword = ensurePasswordEdit.getText().toString();
				// An empty confirmation and a mismatch show the same message.
				if (TextUtils.isEmpty(ensurePassword) || !password.equals(ensurePassword)) {
					Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
					break;
				}
			}

			String validCode = validCodeEdit.getText().toString();
			if (TextUtils.isEmpty(validCode)) {
				Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
				break;
			}

			// Only the new password is handed to the callback; the mobile number and code go to
			// the server.
			CloudApi.checkCode(mobile, validCode, new ResetVerifyCallback(this, password));
			break;
		default:
			break;
		}
	}
}
