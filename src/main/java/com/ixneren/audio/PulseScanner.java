/*
 * Measures one pulse in a 55-sample window. scanPulse finds the first negative sample (start) and
 * the next positive one. Afterwards length holds that positive index and end holds the width of
 * the negative run. state is 1 for a width of 15 or more, 0 below that, and 3 when either search
 * returns 100, its not-found value.
 */
package com.ixneren.audio;

public final class PulseScanner {
	public int end;

	public int length;

	public int start;

	public int state;

	public boolean searchingHigh = true;

	PulseScanner() {
	}

	public static int findNegative(int[] samples, int offset) {
		int i = offset;
		for (; i < 55; i++) {
			if (samples[i] < 0)
				return i;
		}
		return 100;
	}

	public static int findPositive(int[] samples, int offset) {
		int i = offset;
		for (; i < 55; i++) {
			if (samples[i] > 0)
				return i;
		}
		return 100;
	}

	public final boolean scanPulse(int[] samples) {
		boolean good = false;
		this.start = findNegative(samples, 0);
		if (this.start == 100) {
			this.state = 3;
		} else {
			this.end = findPositive(samples, this.start);
			if (this.end == 100) {
				this.state = 3;
			} else {
				this.length = this.end;
				this.end = this.length - this.start;
				if (this.end < 0x0F) {
					this.state = 0;
				} else {
					this.state = 1;
				}
				good = true;
			}
		}
		return good;
	}
}
