/*
 * Plays a byte array as 44100 Hz mono unsigned 8-bit PCM through a static AudioTrack. Each play
 * releases any track still held before building a new one.
 */
package com.ixneren.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

 public final class AudioPlayer {
	AudioTrack track;
	public static int minBufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_8BIT);
	private boolean playing = false;

	public final void release() {
		if (track != null) {
			track.release();
			track = null;
		}
		playing = false;
	}

	public final void play(byte[] bytes) {
		
		if (playing) {
			release();
		}
		
		track = new AudioTrack(AudioManager.STREAM_MUSIC,
			44100, 
			AudioFormat.CHANNEL_CONFIGURATION_MONO,
			AudioFormat.ENCODING_PCM_8BIT, 
			minBufferSize,
			AudioTrack.MODE_STATIC);
		track.setStereoVolume(1.0F, 1.0F);
		playing = true;
		System.out.println("msgMinBufferSize="+minBufferSize);
		// A static track needs its data written before play. Exactly minBufferSize bytes are taken
		// from the start of bytes.
		track.write(bytes, 0, minBufferSize);
		track.flush();
		track.play();
	}
}
