/*
 * Background loop that posts an empty message to measureHandler about every 100 ms until
 * activity.alive becomes 0.
 */
package com.ixneren.glucose.activity;

/**
 * 读取测量仪状态
 */
final class PollDelayRunnable implements Runnable {
	final TestBsActivityTemp activity;
	PollDelayRunnable(TestBsActivityTemp activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (true) {
			if (activity.alive == 0) {
				break;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.measureHandler.sendMessage(activity.measureHandler.obtainMessage());
		}
	}
}
