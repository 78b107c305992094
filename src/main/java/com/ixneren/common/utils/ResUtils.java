/*
 * Looks up resource strings by id through the application-wide context.
 */
package com.ixneren.common.utils;

import com.ixneren.glucose.BloodGuardApplication;

public final class ResUtils {

	public static String getString(int resId) {
		return BloodGuardApplication.getAppContext().getString(resId);
	}
}
