package com.ixneren.glucose;

// Polls the receiver and hands each decoded frame to the UI handler
final class ReceiveLoop implements Runnable {

	final codeSetActivi activity;

	ReceiveLoop(codeSetActivi activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		// Spins without sleeping until the activity clears listening. Each finished decode is
		// copied out and posted once before its flag is cleared.
		while (activity.listening) {
			if (activity.signalSession.decodeDone) {
				activity.resultText = activity.signalSession.result;
				activity.frameBuffer = activity.signalSession.resultBits;
				activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage());
				activity.signalSession.decodeDone = false;
			}
		}

	}
}
