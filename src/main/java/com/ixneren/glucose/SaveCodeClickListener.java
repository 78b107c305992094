/*
 * Checks the code typed on the code-scan screen: a two-character code is shown, stored in shared
 * preferences and closes the screen, while any other length only raises a short toast.
 */
package com.ixneren.glucose;

import android.view.View;
import android.widget.Toast;

final class SaveCodeClickListener implements View.OnClickListener {
	final codescanActivi activity;

	SaveCodeClickListener(codescanActivi activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.codeEdit.getText().toString().length() == 2) {
			this.activity.codeText.setText("CODE\ufffd\ufffd:"
					+ this.activity.codeEdit.getText().toString());
			this.activity.saveCode(this.activity.codeEdit.getText().toString());
			// Runs after saveCode's synchronous commit, so the stored code is written before the
			// screen closes.
			this.activity.finish();
		} else {
			Toast.makeText(this.activity.getApplicationContext(),
					"\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd2\u03bb\ufffd\ufffd\ufffd\ufffd!",
					Toast.LENGTH_SHORT).show();
		}

	}
}
