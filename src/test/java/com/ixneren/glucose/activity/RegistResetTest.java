/*
 * Walks registration and password reset against the test server, which records every SMS code it
 * sends in sentSms so a test can type the real code. Each flow asks for a code first and then
 * submits. Success starts the home screen or finishes the reset screen. A fresh login screen then
 * shows whether the account and password really changed.
 */
package com.ixneren.glucose.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixneren.common.PrefsHelper;
import com.ixneren.glucose.AppTest;
import com.ixneren.glucose.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegistResetTest extends AppTest {

	/**
	 * Opens registration, fills in the mobile number and asks for a code; the caller waits for the
	 * outcome.
	 */
	private RegistActivity requestCode(String mobile) {
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		type(regist, R.id.etUsername, mobile);
		click(regist, R.id.btValid);
		return regist;
	}

	@Test
	public void registerWithSmsCodeCreatesTheAccountOpensHomeAndLogsIn() {
		RegistActivity regist = requestCode("13700000001");
		waitForToast(regist.getString(R.string.user_login_toast_receive_short_message));
		// Once the request has succeeded, the code button counts down and its text ends in s.
		waitFor(() -> text(regist, R.id.btValid).endsWith("s"));
		type(regist, R.id.etValid, server.sentSms.get("13700000001"));
		type(regist, R.id.etPassword, "pass1");
		type(regist, R.id.etEnsure, "pass1");
		click(regist, R.id.btRegist);
		waitForStarted(regist, HomeActivity.class);
		assertEquals("pass1", server.user("13700000001").get("loginPwd").getAsString());
		// Registration saves the new account with the server's patientId, so a login screen opened
		// next goes straight home.
		assertEquals(server.user("13700000001").get("patientId").getAsString(), PrefsHelper.loadAccount(regist).userId);

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitForStarted(login, HomeActivity.class);
	}

	@Test
	public void registerInputChecksShowTheirToastsInOrder() {
		// Each click shows only the first failing check, in this order: mobile number, password,
		// matching confirmation, code, then the server's rejection of a wrong code.
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		click(regist, R.id.btValid);
		assertEquals(regist.getString(R.string.user_regist_toast_empty_mobile_num), ShadowToast.getTextOfLatestToast());
		click(regist, R.id.btRegist);
		assertEquals(regist.getString(R.string.user_login_toast_empty_mobilephone_num), ShadowToast.getTextOfLatestToast());
		type(regist, R.id.etUsername, "13700000002");
		click(regist, R.id.btRegist);
		assertEquals(regist.getString(R.string.user_regist_toast_empty_password), ShadowToast.getTextOfLatestToast());
		type(regist, R.id.etPassword, "a");
		type(regist, R.id.etEnsure, "b");
		click(regist, R.id.btRegist);
		assertEquals(regist.getString(R.string.user_login_toast_confirm_password_different), ShadowToast.getTextOfLatestToast());
		type(regist, R.id.etEnsure, "a");
		click(regist, R.id.btRegist);
		assertEquals(regist.getString(R.string.user_regist_toast_empty_validate), ShadowToast.getTextOfLatestToast());
		type(regist, R.id.etValid, "000000");
		click(regist, R.id.btRegist);
		waitForToast("验证码错误");
		assertNull(shadowOf(regist).getNextStartedActivity());
	}

	@Test
	public void heldNumberGetsTheServersMessageAndTheButtonBack() {
		// The server refuses a number it already holds with its own message. No code is sent, and
		// the button text returns for another try.
		server.addUser("13700000004", "x");
		RegistActivity regist = requestCode("13700000004");
		waitForToast("此号码已注册，请直接登录");
		waitFor(() -> text(regist, R.id.btValid).equals("获取验证码"));
		assertFalse(server.sentSms.containsKey("13700000004"));
	}

	@Test
	public void resetPasswordWithCodeChangesItOnTheServer() {
		server.addUser("13700000009", "old");
		ResetActivity reset = Robolectric.buildActivity(ResetActivity.class).setup().get();
		type(reset, R.id.etUsername, "13700000009");
		click(reset, R.id.btValid);
		waitForToast("获取验证码成功，请查看手机短信");
		type(reset, R.id.etPassword, "new");
		type(reset, R.id.etEnsure, "new");
		// Picks a code that surely differs from the one sent, so the first reset fails.
		type(reset, R.id.etValid, "999999".equals(server.sentSms.get("13700000009")) ? "000000" : "999999");
		click(reset, R.id.btReset);
		waitForToast("验证码错误");
		type(reset, R.id.etValid, server.sentSms.get("13700000009"));
		click(reset, R.id.btReset);
		waitForToast("密码重置成功");
		assertTrue(reset.isFinishing());

		// The old password is now refused and the new one logs in.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.etUsername, "13700000009");
		type(login, R.id.etPassword, "old");
		click(login, R.id.btLogin);
		waitForToast("用户名或密码错误,请重新输入 ");
		type(login, R.id.etPassword, "new");
		click(login, R.id.btLogin);
		waitForStarted(login, HomeActivity.class);
	}
}
