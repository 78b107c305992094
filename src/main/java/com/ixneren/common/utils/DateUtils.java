/*
 * Converts between epoch milliseconds and the server's date-time and date strings, and builds
 * short labels for lists and charts, all in the device's default time zone. Unreadable input
 * becomes 0 rather than an exception.
 */
package com.ixneren.common.utils;

import android.content.Context;

import com.ixneren.glucose.BloodGuardApplication;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与数值的文字形式：服务器的日期时间为 yyyy-MM-dd HH:mm:ss，日期为 yyyy-MM-dd
 */
public final class DateUtils {

	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	private static final String DATE = "yyyy-MM-dd";

	/**
	 * A new SimpleDateFormat on every call keeps formatter state out of shared statics. Locale.US
	 * keeps the digits ASCII whatever the device language.
	 */
	private static String format(String pattern, long millis) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
	}

	/**
	 * Null text and unparsable text both give 0, so a caller cannot tell them apart from the epoch
	 * itself.
	 */
	private static long parse(String pattern, String text) {
		if (text == null) {
			return 0;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/** 服务器日期时间；读不出时为 0 */
	public static long parseTime(String text) {
		return parse(DATE_TIME, text);
	}

	/**
	 * Unreadable text yields the epoch as a Date, not null.
	 */
	public static Date toDate(String text) {
		return new Date(parseTime(text));
	}

	public static long parseDate(String text) {
		return parse(DATE, text);
	}

	public static String formatDate(long millis) {
		return format(DATE, millis);
	}

	public static String formatDate(Date date) {
		return formatDate(date.getTime());
	}

	/** 上传用的完整日期时间 */
	public static String formatTime(long millis) {
		return format(DATE_TIME, millis);
	}

	/** 列表中的时刻 */
	public static String formatTime(Date date) {
		// Unlike the long overload, this Date overload gives only hours and minutes.
		return format("HH:mm", date.getTime());
	}

	/** 图表的日标签 */
	public static String formatDay(long millis) {
		return format("MM-dd", millis);
	}

	/**
	 * DecimalFormat rounds half-even and uses the default locale's decimal separator, so 8.25
	 * gives "8.2", not "8.3".
	 */
	public static String formatDecimal(double value) {
		return new DecimalFormat("0.0").format(value);
	}

	/**
	 * Any failure in the package lookup returns an empty string.
	 */
	public static String getVersion() {
		Context context = BloodGuardApplication.getAppContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}
}
