/*
 * Renders frames as unsigned 8-bit PCM into buffer: symbol 1 is one 44-sample sine cycle and 0 is
 * one 22-sample cycle, appended at length. Each encode method resets length and writes twelve 1s
 * and a 0. It then writes bytes least significant bit first, whose sum is a multiple of 256,
 * followed by a closing 1. It returns the sample count, which copyTo copies out.
 */
package com.ixneren.audio;

import com.ixneren.common.utils.LogUtils;

public final class WaveEncoder {
	public byte[] buffer = new byte[7040];
	public int length = 0;

	/**
	 * Sends only the low eight bits, least significant first, so a byte takes 176 to 352 samples.
	 */
	private void writeBits(short bits) {
		for (int i = 0; i < 8; i++) {
			if ((bits & 1) == 1)
				writeSymbol((byte)1);
			else
				writeSymbol((byte)0);
			bits >>= 1;
		}
	}

	/**
	 * generateSine fills two periods, but only the first is copied, so each symbol adds exactly
	 * one cycle.
	 */
	private byte[] writeSymbol(byte symbol) {
		byte[] tone = new byte[100];
		byte[] tone2;
		
		if (symbol==1) {
			tone2 = SineWave.generateSine(tone, 44, 88);			
			System.arraycopy(tone2, 0, buffer, length, 44);
			length += 44;
		} else {
			tone2 = SineWave.generateSine(tone, 22, 44);
			System.arraycopy(tone2, 0, buffer, length, 22);
			length += 22;
		}
		return tone2;
	}

	public final int encodeStart() {
		length = 0;
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)0);
		
		writeBits((short)3);
		writeBits((short)35);
		writeBits((short)218);
		
		writeSymbol((byte)1);
		return length;
	}

	public final int encodeValue(int value) {
		length = 0;
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)0);
		
		writeBits((short)4);
		writeBits((short)32);
		// Taking 256 minus the low byte of value + 0x24 (that is, 4 + 32) balances the sum. For
		// value 0x10 this gives 204, and 4 + 32 + 204 + 16 = 256. A result of 256 is sent as 0x00.
		int chksum = 256 - ((short)(value+0x24) & 0xff);
		
		writeBits((short)chksum);
		writeBits((short)value);
		
		writeSymbol((byte)1);
		return length;
	}

	public final int encodeNumber(String num) {
		int i,j;
		byte[] dwNum = new byte[4];
		
		length = 0;
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)0);
		
		// The number is sent as four little-endian bytes, and the checksum adds them to 0x32 (0x07
		// + 0x2B). For "300" the bytes are 0x2C, 0x01, 0, 0 and the checksum is 161, since 7 + 43
		// + 161 + 45 = 256.
		long lwData = Integer.parseInt(num,10);
		dwNum[0] = (byte) (lwData & 0xFFL);
		dwNum[1] = (byte) ((lwData >> 8) & 0xFFL);
		dwNum[2] = (byte) ((lwData >> 16) & 0xFFL);
		dwNum[3] = (byte) ((lwData >> 24) & 0xFFL);
		
		int chksum = 0;
		for (j = 0; j < 4; j++)
			chksum = chksum+dwNum[j];
		chksum += 0x32;
		writeBits((short)0x07);
		writeBits((short)0x2B);
		chksum = 256 - ((short)(chksum) & 0xff);
		writeBits((short)chksum);
		for (i = 0; i < 4; i++) {
			writeBits((short)(dwNum[i]));
		}
		writeSymbol((byte)1);
		return length;
	}

	public final byte[] copyTo(byte[] outBuffer) {
		System.arraycopy(buffer, 0, outBuffer, 0, length);
		return outBuffer;
	}

	public final int encodeMac() {
		length = 0;
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)1);
		writeSymbol((byte)0);
		
		int chksum = 0x03+0x2D;
		chksum = 256 - ((short)(chksum) & 0xff);
		LogUtils.log("genMsg8bitWave", "readMac sum: " + chksum);
		
		writeBits((short)0x03);
		writeBits((short)0x2D);
		writeBits((short)chksum);
		writeSymbol((byte)1);
		return length;
	}
}
