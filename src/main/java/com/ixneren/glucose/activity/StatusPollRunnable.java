/*
 * Spins while recording, moving each finished decode from signalProcessor into static fields
 * shared with StatusHandler.
 */
package com.ixneren.glucose.activity;

/**
 * 状态字轮询线程
 */
final class StatusPollRunnable implements Runnable {
	final TestBsActivityTemp activity;
	StatusPollRunnable(TestBsActivityTemp activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (activity.recording) {
			if (activity.signalProcessor.decodeDone) {
				TestBsActivityTemp.pendingText = activity.signalProcessor.result;
				TestBsActivityTemp.receivedFrame = activity.signalProcessor.resultBits;
				activity.signalProcessor.decodeDone = false;

				// Only one UI message is outstanding at a time. Frames decoded before the handler
				// sets active again overwrite pendingText, so only the newest one is shown.
				if (activity.active) {
					activity.active = false;
					activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage());
				}
			}
		}
	}
}
