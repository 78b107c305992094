/*
 * Public counters: ceiling starts at maxValue, 10000, and the others at 0.
 */
package com.ixneren.settings;

public final class RangeCounter {
	public final int maxValue = 10000;
	public int unit = 0;
	
	public int current = 0;
	public int currentUser;
	public int userCount;
	
	public int ceiling = maxValue;

}
