/*
 * Sends debug lines to Log.d, using the fixed tag when the caller gives none.
 */
package com.ixneren.common.utils;

import android.util.Log;

/**
 * 调试日志
 */
public final class LogUtils {

	private static final String TAG = "glucose";

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void log(String msg) {
		Log.d(TAG, msg);
	}
}
