/*
 * Passes the activity's order info to the com.alipay.sdk.app call and posts the returned string to
 * the activity's handler as a message with what set to 1.
 */
package com.ixneren.glucose.activity;

import android.os.Message;

final class PayRunnable implements Runnable {
	final PayActivity activity;
	PayRunnable(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 构造支付对象
		com.alipay.sdk.app.b alipay = new com.alipay.sdk.app.b(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.a(activity.payInfo.orderInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}
}
