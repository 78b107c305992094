/*
 * Wraps one ProgressDialog that the back key cannot cancel, so every showLoading needs a matching
 * hideLoading.
 */
package com.ixneren.common.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的提示框
 */
public final class LoadingDialog {

	private final ProgressDialog dialog;

	public LoadingDialog(Context context) {
		dialog = new ProgressDialog(context);
		dialog.setCancelable(false);
	}

	public void showLoading(String message) {
		dialog.setMessage(message);
		dialog.show();
	}

	/**
	 * The isShowing check lets this run safely when nothing is on screen, including on repeated
	 * calls.
	 */
	public void hideLoading() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
