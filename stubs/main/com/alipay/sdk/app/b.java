// Stand-in for the payment SDK's pay task (not served; a payment service is not rebuilt here).
// a(orderInfo) answers "not paid", always, unless a test's own call sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class b {

	public static final String UNPAID = "resultStatus={6001};memo={};result={}";

	/** Set only by a test's own call. */
	public static String answer = UNPAID;

	public b(Activity activity) {
	}

	public String a(String orderInfo) {
		return answer;
	}
}
