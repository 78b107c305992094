/*
 * Turns a captured frame of tones into bits and bytes. decode smooths the samples twice and
 * removes one-sample sign flips. It finds a long pulse after a dip below lowerThreshold, skips
 * long pulses up to the first short one, then reads up to 104 bits into bitString. It packs these
 * into decodedBytes and formats 13 bytes into hexResult. Any stage that finds nothing to measure
 * makes decode return false.
 */
package com.ixneren.audio;

import android.util.Log;

public final class SignalDecoder {

	public final int pulseA = 400;

	public final int pulseB = 2817;

	public final int gapA = 1200;

	public final int frameLen = 2000;

	public final int oneBitLength = 44;

	public final int zeroBitLength = 22;

	public final int noMatch = 100000;

	public int upperThreshold = 10000;

	public int lowerThreshold = -10000;

	public int[] decodedBytes = new int[20];

	public String hexResult;

	public String bitString;

	public final void setThresholds(int up, int down) {
		upperThreshold = up;
		lowerThreshold = down;
	}

	/**
	 * Each output point comes from the unsmoothed input via tmp, and the last two samples keep
	 * their copied values. len must be at least 4.
	 */
	private static boolean smooth(int[] samples, int len) {
		//five-point moving average, with shorter windows for the first two samples
		int[] tmp = new int[len];
		System.arraycopy(samples, 0, tmp, 0, len);
		tmp[0] = (samples[0] + samples[1] + samples[2]) / 3;
		tmp[1] = (samples[0] + samples[1] + samples[2] + samples[3]) / 4;
		for (int i = 2; i < len-2; i++) {
			tmp[i] = (samples[i-2] + samples[i-1] + samples[i] + samples[i+1] + samples[i+2]) / 5;
		}
		System.arraycopy(tmp, 0, samples, 0, len);
		return true;
	}

	/**
	 * Packs characters eight per byte, with the first character in bit 0. Each step shifts right
	 * and sets bit 7 for anything but '0', so "10000000" ends as 0x01. A tail shorter than eight
	 * is dropped.
	 */
	private static int[] bitsFromString(String string) {
		int[] bytes = new int[20];
		int max = string.length() / 8 * 8;
		for (int y = 0; y < 20; y++)
			bytes[y] = 0;
		for (int i = 0; i < max; i++) {
			char ch = string.charAt(i);
			bytes[i / 8] >>>= 1;
			if (ch == '0') {
				bytes[i / 8] = bytes[i / 8] & 0x7f;
			} else {
				bytes[i / 8] = bytes[i / 8] | 0x80;
			}
		}
		return bytes;
	}

	public final boolean decode(int[] samples, int len) {
		//look for structure
		int i, j;
		int pos, scanPos;
		int[] pulse = new int[55];
		int[] data = null;
		PulseScanner pd = new PulseScanner();
		pd.searchingHigh = true;
		smooth(samples, len);
		smooth(samples, len);
		
		//correct zero-crossing sharp shift " /\  /\ "
		int[] tmp = new int[len];
		System.arraycopy(samples, 0, tmp, 0, len);
		tmp[0] = samples[0];
		tmp[1] = samples[1];
		// A sample whose sign differs from both neighbours takes the previous value, so 50, -3, 40
		// becomes 50, 50, 40. Reads come from the unfixed samples, so fixes do not cascade.
		for (i = 1; i < len-2; i++) {
			tmp[i] = samples[i];
			if (samples[i-1]>=0) {
				if (samples[i+1]>=0 && samples[i]<0) {
					tmp[i] = samples[i-1];
				}
			} else {
				if (samples[i+1]<0 && samples[i]>=0) {
					tmp[i] = samples[i-1];
				} 
			}
		}
		System.arraycopy(tmp, 0, samples, 0, len);
		
		//locate the start of the miniframe
		int pulseStart = noMatch;
		scanPos = 0;
		PulseScanner pds = new PulseScanner();
		pds.searchingHigh = true;
		// Up to 18 tries. Each skips to below lowerThreshold, then to the next positive sample,
		// and measures 55 samples from there; fewer than 55 left in the frame end the search. A
		// long pulse marks the start; a short one is skipped.
		for (j = 0; j < 18; j++) {
			for (; scanPos < len; scanPos++)
				if (samples[scanPos] < lowerThreshold) 
					break;
			if (scanPos >= len) {
				break;
			}
			for (; scanPos < len; scanPos++)
				if (samples[scanPos] > 0) 
					break;
			if (scanPos + 55 > len) {
				break;
			}
			data = new int[55];
			System.arraycopy(samples, scanPos, data, 0, 55);
			boolean found = pds.scanPulse(data);
			if (found) {
				if (pds.state==1) {
					// The window began at a rising crossing, so length reaches the next one. For
					// example, a 22-sample negative half from index 22 gives length 44.
					pulseStart = pds.length+scanPos;
					break;
				} else if (pds.state==0) {
					scanPos = scanPos+pds.length;
				} 
			} else {
				scanPos = scanPos+55;
			}
		}
		pos = pulseStart;
		//decode data
		if (pos!=noMatch) {
			//search each pulse for zeroes and ones
			i = 0;
			boolean res = true;

			// Long pulses are stepped over, and the first short one exits through j = 20. Eighteen
			// long pulses with no short one leave state 1, which fails below.
			for (j = 0; j < 18; j++) {
				if (pos + 55 > len)
					return false;
				System.arraycopy(samples, pos, pulse, 0, 55);
				res = pd.scanPulse(pulse);
				if (!res){
					return false;
				}
				if (pd.state == 1)
					pos = pos + pd.length;
				if (pd.state == 0) {
					
					pos = pos + pd.length;
					// If more than 16 samples come before the negative run, pos moves to the next
					// negative sample, failing if that is over 16 away. Bits are then measured
					// from a negative half.
					if (pd.start>16) {
						i=0;
						for(; i<55 && pos+i<len;i++)
							if (samples[pos+i]<0)
								break;
						if (i>16)
							return false;
						pos=pos+i;
						pd.searchingHigh= false;
					} else
						pd.searchingHigh = true; 
					j = 20;						
				}
			}
			if (pd.state==0) {
				bitString = "";
				// length spans one positive and one negative half, about 44 for a 44-sample cycle
				// and 22 for a 22-sample one, so 33 splits them. Past 24 bits, a missing pulse or
				// too few samples keeps the partial bitString.
				for (j = 0; j < 104; j++) {
					// Running out of samples counts as a failed bit.
					if (pos + 55 > len) {
						if (j > 24)
							break;
						return false;
					}
					System.arraycopy(samples, pos, pulse, 0, 55);
					boolean found = false;
					if (pd.searchingHigh) {
						pd.start = PulseScanner.findNegative(pulse, 0);
						if (pd.start == 100) {
							pd.state = 3;
						} else {
							pd.end = PulseScanner.findPositive(pulse, pd.start);
							if (pd.end == 100) {
								pd.state = 3;
							} else {
								pd.length = pd.end;
								pd.end = pd.length - pd.start;
								if (pd.searchingHigh) {
									if (pd.length<33)
										pd.state = 0;
									else
										pd.state = 1;
								}
								found = true;
							}
						}
					} else {
						pd.end = PulseScanner.findPositive(pulse, 0);
						if (pd.end == 100) {
							pd.state = 3;
						} else {
							pd.start = PulseScanner.findNegative(pulse, pd.end);
							if (pd.start == 100) {
								pd.state = 3;
							} else {
								pd.length = pd.start;
								pd.start = pd.length - pd.end;
								
								if (pd.length<33)
									pd.state = 0;
								else
									pd.state = 1;
								found = true;
							}
						}
						
					}

					if (found) {
						if (pd.state == 1) {
							pos = pos + pd.length;
							bitString += "1";
						}
						if (pd.state == 0) {
							pos = pos + pd.length;
							bitString += "0";
						}
					} else if (j > 24) {
						break;
					} else
						return false;
				}
				Log.e("Decode", "0/1 code is:"+bitString);
				String hex = "";
				decodedBytes = bitsFromString(bitString);
				for (i = 0; i < 13; i++) {
					// Each byte becomes a space plus two lowercase hex digits, so 0x0a becomes "
					// 0a". Bytes beyond the decoded bits print as 00.
					String digits = Integer.toHexString(decodedBytes[i] & 0xff);
					if (digits.length()==1)
						hex += " 0" + digits;
					else
						hex += " " + digits;
				}
				System.out.println("AudioReceive="+hex.toUpperCase());
				hexResult = hex;				
			} else
				return false;
			return true;
		} else
			return false;
	}
	
	
}
