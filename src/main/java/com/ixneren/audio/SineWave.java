package com.ixneren.audio;

public final class SineWave {

	/**
	 * Fills count bytes with a sine repeating every period samples, shifted to centre 127 for
	 * unsigned 8-bit PCM. 6.283 approximates 2π.
	 */
	public static byte[] generateSine(byte[] buf, int period, int count) {
		// Fill out the array
		for (int x = 0; x < count; ++x) {
			buf[x] = (byte) (127 * Math.sin(6.283 * (x % period * 1.0 / period)));
			buf[x] += 127;
		}

		return buf;
	}
}
