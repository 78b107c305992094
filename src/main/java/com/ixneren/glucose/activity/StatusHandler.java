/*
 * Runs for each message StatusPollRunnable posts. It processes the latest pending text, then sets
 * active so the poller may post the next one.
 */
package com.ixneren.glucose.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新UI，显示测量仪状态
 */
final class StatusHandler extends Handler {
	final TestBsActivityTemp activity;
	StatusHandler(TestBsActivityTemp activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 主状态字
		TestBsActivityTemp.handleFrame(activity, TestBsActivityTemp.pendingText);
		activity.active = true;
	}
}
