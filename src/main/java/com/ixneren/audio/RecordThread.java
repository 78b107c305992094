/*
 * Runs the capture loop for an AudioReceiver. While recording, it reads a buffer; if listening, it
 * either waits for a sample above threshold to begin a frame, or appends samples until frameSize
 * are held. It then decodes a copy and publishes the outcome. Any exception ends the loop after
 * logging.
 */
package com.ixneren.audio;

import android.media.AudioRecord;
import android.util.Log;

final class RecordThread extends Thread {
	final AudioReceiver owner;
	
	private AudioRecord record;
	private int bufferSize;

	public RecordThread(AudioReceiver owner,AudioRecord record,int bufferSize) {
		super();
		this.owner = owner;
		this.record = record;
		this.bufferSize = bufferSize;
	}

	/**
	 * Only positive samples above owner.threshold start a frame; sentinel means this buffer has
	 * none.
	 */
	private int findSignalStart(short[] buffer,int size) {
		int i;
		for (i = 0; i < size; i++)
			if (buffer[i] > owner.threshold)
				return i;
		return owner.sentinel;
	}

	@Override
	public final void run() {
		try {
			short [] buffer = new short[bufferSize];
			record.startRecording();
			System.out.println("Audio record minBufferSize="+bufferSize);
			while (owner.recording) {
				int readsize = record.read(buffer, 0, bufferSize);
				if (owner.listening) {
					if (owner.collecting) {
						for (int i = 0; i < readsize; i++) {
							owner.samples[owner.writePos] = buffer[i];
							owner.writePos += 1;
							if (owner.writePos >= owner.frameSize) {
								owner.sampleLen = owner.writePos;
								// decode rewrites its input in place, so it works on frameBuffer
								// and samples stays unchanged.
								System.arraycopy(owner.samples, 0, owner.frameBuffer, 0, owner.sampleLen);
								if (owner.decoder.decode(owner.frameBuffer, owner.sampleLen)) {
									owner.result = owner.decoder.hexResult;
									// This is the decoder's own array. Each successful decode
									// assigns it a fresh one, so earlier results are not
									// overwritten.
									owner.resultBits = owner.decoder.decodedBytes;
									owner.decodeDone = true;
								} else {
									owner.result = "Erorr!!!";
									owner.decodeDone = true;
								}
								owner.frameCount = 0;
								owner.frameReady = true;

								owner.collecting = false;
								if (owner.singleShot)
									owner.listening = false;
								// drop the rest of this buffer
								i = readsize;
							}
						}
					} else {
						int signalStart = findSignalStart(buffer, readsize);

						if (signalStart != owner.sentinel) {
							owner.writePos = 0;
							for (int i = signalStart; i < readsize; i++) {
								owner.samples[owner.writePos] = buffer[i];
								owner.writePos = owner.writePos + 1;
							}
							owner.collecting = true;
						}
					}
				}
			}
			
			
		} catch (Exception e) {
			Log.i("Rec E", "" + e.toString());
		}
	}
}
