/*
 * Holds the state that a RecordThread shares with its callers. start launches the thread on the
 * given AudioRecord, and the listening, collecting and singleShot flags steer what the thread does
 * with each buffer. After each decoded frame the thread publishes result, resultBits, decodeDone
 * and frameReady. stop clears recording, so the thread's loop ends after its current read.
 */
package com.ixneren.audio;

import android.media.AudioRecord;
import android.os.Build;

public final class AudioReceiver {
	public int writePos;
	public int spare;

	public int sampleLen;
	
	public final int frameSize = 10550;
	
	public int[] frameBuffer = new int[10560];
	
	public String result;

	volatile boolean recording = false;

	public int counter = 0;

	public int offset = 0;

	public int index = 0;

	public int frameCount = 0;

	public boolean enabled = false;

	public boolean ready = false;

	public boolean collecting = false;

	public boolean listening = false;

	public volatile boolean decodeDone = false;

	public int[] resultBits = new int[20];

	public int levelA = 0;

	public int levelB = 0;

	public int levelC = 0;

	public int levelD = 0;
	
	public final int sentinel = 100000;

	public int threshold = 10000;

	public boolean frameReady = false;

	SignalDecoder decoder = new SignalDecoder();

	public boolean singleShot = false;

	public int[] samples = new int[10560];

	public final void stop() {
		recording = false;
	}

	/**
	 * Two device models get fixed thresholds and ignore value. In every branch the decoder gets
	 * the symmetric pair threshold and -threshold.
	 */
	public final void setThreshold(int value) {
		if (Build.MODEL.equals("HTC Z710t")){
			threshold = 2000;
			decoder.setThresholds(2000, -2000);
		}else if (Build.MODEL.equals("HM 1SW")){
			threshold = 10000;
			decoder.setThresholds(10000, -10000);
		}else{
			threshold = value;
			decoder.setThresholds(value, -value);
		}
		
	}

	public final void start(AudioRecord record,int bufferSize) {
		recording = true;
		RecordThread thread = new RecordThread(this,record,bufferSize);
		thread.start();
	}

}
