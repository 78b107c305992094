/*
 * Click handler that closes the TestBsActivityTemp screen by finishing its activity.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class TestCancelListener implements View.OnClickListener {
	final TestBsActivityTemp activity;
	TestCancelListener(TestBsActivityTemp activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
