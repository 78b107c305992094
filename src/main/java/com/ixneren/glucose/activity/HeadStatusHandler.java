/*
 * Runs one step of the meter polling sequence per message. It counts steps in headsetState while
 * the headset is plugged, and resets the counters when it is not.
 */
package com.ixneren.glucose.activity;

import android.os.Handler;
import android.os.Message;

final class HeadStatusHandler extends Handler {
	final TestBsActivityTemp activity;

	HeadStatusHandler(TestBsActivityTemp activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.isHeadsetPlugged()) {// 读测量仪状态信息
			if (activity.headsetState == 0) {
				System.out.println("SendGetStatus --->headStatus=0");
				TestBsActivityTemp.showStatus(activity, 10);
			} else if (activity.headsetState < 301 && activity.headsetState % 20 == 0) {
				System.out.println("SendGetStatus --->readDevCode=20");
				activity.readDevCode();
			}
			activity.headsetState++;
		} else {
			TestBsActivityTemp.showStatus(activity, 1);// 唤醒测量仪
			activity.headsetState = 0;
			activity.lastCommand = 0;
			activity.measureCount = 0;
		}
	}
}
