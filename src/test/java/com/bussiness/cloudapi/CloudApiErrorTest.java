package com.ixneren.bussiness.cloudapi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CloudApiErrorTest {

	@Test
	public void loginErrorCodesMapToTheirMessages() {
		assertEquals("key错误", CloudApi.getLoginErrorMessage("1"));
		assertEquals("用户名或密码错误,请重新输入 ", CloudApi.getLoginErrorMessage("2"));
		assertEquals("登录异常", CloudApi.getLoginErrorMessage("3"));
		assertEquals("", CloudApi.getLoginErrorMessage("9"));
		assertEquals("", CloudApi.getLoginErrorMessage("x"));
	}
}
