/*
 * Serializable set of three hour-of-day boundaries that split the day into parts, with defaults 8,
 * 12 and 18, and a toString that lists all three.
 */
package com.ixneren.glucose.bean;

import java.io.Serializable;

/**
 * 
 * 上午/下午/晚上 时间范围设定
 */
public final class TimeBoundSetBean implements Serializable {
	/** 早晨:8点以前为早晨 */
	public float morningBound = 8.0f;

	/** 上午: 12点以前为上午 */
	public float afternoonBound = 12.0f;

	/** 晚上: 18点后为晚上 */
	public float nightBound = 18.0f;

	@Override
	public final String toString() {
		return "TimeBoundSetBean [morningBound=" + morningBound
				+ ", afternoonBound=" + afternoonBound + ", nightBound="
				+ nightBound + "]";
	}
}
