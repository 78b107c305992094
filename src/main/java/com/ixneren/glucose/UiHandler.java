/*
 * Receives the empty message ReceiveLoop posts after each decode, shows resultText in hexView
 * behind a fixed prefix, then passes the same text to handleResult on the handler's thread.
 */
package com.ixneren.glucose;

import android.os.Handler;
import android.os.Message;

// Shows the decoded frame and passes it to the activity
final class UiHandler extends Handler {

	final codeSetActivi activity;

	UiHandler(codeSetActivi activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if(activity.resultText.length() > 18)
			activity.hexView.setText("\ufffd\ufffd\ufffd\ufffd=" + activity.resultText);
		else
			activity.hexView.setText("\ufffd\ufffd\ufffd\ufffd=" + activity.resultText);
		
		activity.handleResult(activity.resultText);
	}
}
