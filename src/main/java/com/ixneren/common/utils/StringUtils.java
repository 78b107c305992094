/*
 * Provides a null-or-empty test and a reader that turns Base64 text back into a Java-serialized
 * object.
 */
package com.ixneren.common.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

public final class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** 把保存为 Base64 文字的序列化对象读回；读不出时为 null */
	public static Object toObject(String s) {
		// Base64 errors, stream errors and unknown classes all fall through to the catch and give
		// null.
		if (isEmpty(s)) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.DEFAULT)))) {
			return in.readObject();
		} catch (Exception e) {
			return null;
		}
	}
}
