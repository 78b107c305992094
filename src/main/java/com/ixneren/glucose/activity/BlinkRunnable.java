/*
 * Flashes the status text, one colour step per run, while counting timeoutMs down.
 */
package com.ixneren.glucose.activity;

import com.ixneren.glucose.R;

final class BlinkRunnable implements Runnable {
	final TestBsActivityTemp activity;
	BlinkRunnable(TestBsActivityTemp activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Even counts give orange and odd counts give black, so each run swaps the colour; for
		// example, 4 is orange and then 3 is black.
		int colorId = activity.timeoutMs % 2 == 0 ? R.color.line_orange : R.color.black;
		activity.statusText.setTextColor(activity.getResources().getColor(colorId));

		activity.timeoutMs--;
		activity.startTimeout();
	}
}
