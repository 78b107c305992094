package com.ixneren.settings;

public final class RangeCounter {
	public final int maxValue = 10000;
	public int minValue = 0;
	
	public int current = 0;
	public int step;
	public int extra;
	
	public int ceiling = maxValue;

}
