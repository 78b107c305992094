/*
 * Handles the reply to uploading a glucose measurement. Success is silent, and only a code other
 * than 1 produces a toast.
 */
package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.ixneren.net.ResultCallback;

final class GlucoseReportCallback implements ResultCallback {
	final TestBsActivityTemp activity;
	GlucoseReportCallback(TestBsActivityTemp activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int code, Object result) {
		if (code != 1) {
			Toast.makeText(activity, "血糖测量结果上报失败", Toast.LENGTH_SHORT).show();
		}
	}
}
