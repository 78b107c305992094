/*
 * Checks CloudApi's mapping from server error codes to messages for login, registration, code
 * request and code check. It also checks that callbacks answer their caller even when a reply
 * carries no result code.
 */
package com.ixneren.bussiness.cloudapi;

import static org.junit.Assert.assertEquals;

import com.ixneren.net.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudApiErrorTest {

	@Test
	public void loginErrorCodesMapToTheirMessages() {
		assertEquals("key错误", CloudApi.getLoginErrorMessage("1"));
		assertEquals("用户名或密码错误,请重新输入 ", CloudApi.getLoginErrorMessage("2"));
		assertEquals("登录异常", CloudApi.getLoginErrorMessage("3"));
		// Codes with no entry, numeric or not, map to an empty string.
		assertEquals("", CloudApi.getLoginErrorMessage("9"));
		assertEquals("", CloudApi.getLoginErrorMessage("x"));
	}

	@Test
	public void registerAndCodeCheckErrorCodesMapToTheirMessages() {
		assertEquals("此号码已注册，请直接登录", CloudApi.getRegisterErrorMessage("4"));
		assertEquals("注册失败异常", CloudApi.getRegisterErrorMessage("5"));
		// Each operation has its own table: code 2 has a login message but none for registration.
		assertEquals("", CloudApi.getRegisterErrorMessage("2"));
		assertEquals("此号码已注册，请直接登录", CloudApi.getVerCodeErrorMessage("2"));
		assertEquals("不能频繁获取验证码", CloudApi.getVerCodeErrorMessage("5"));
		assertEquals("手机号码错误", CloudApi.getCodeAuthErrorMessage("2"));
		assertEquals("验证码错误", CloudApi.getCodeAuthErrorMessage("4"));
	}

	@Test
	public void repliesWithoutAResultCodeStillAnswerTheCaller() {
		List<Integer> codes = new ArrayList<>();
		ResultCallback<Object> caller = (code, data) -> codes.add(code);
		// Each callback gets a bare empty JSON object, and the list records the code each one
		// passes on, in call order.
		new PatientLoginCallback((code, data, msg) -> codes.add(code)).onSuccess("{}");
		new UpdatePasswordCallback(caller).onSuccess("{}");
		new UploadBsRecordCallBack(caller).onSuccess("{}");
		new RegisterCallback(caller, "").onSuccess("{}");
		assertEquals(Arrays.asList(4, 4, 3, 4), codes);
	}
}
