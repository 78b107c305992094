// Stand-in for the blood-glucose meter on the headset jack (a device: not rebuilt). It turns meter
// frames [len, cmd, chk, data...] into 16-bit PCM in the app's own tone scheme (one sine period a
// symbol: 44 samples for 1, 22 for 0; twelve 1s and a 0, the bytes LSB first, two closing 1s,
// silence between frames) and feeds them to the app's AudioRecord through Robolectric's
// ShadowAudioRecord, at most 2048 samples a read, as fast as a line at 44.1 kHz gives them. It
// reports the headset plugged in, and it hears what the app plays (8-bit tones through AudioTrack)
// and decodes those frames back to bytes.
package com.ixneren.stubs;

import android.content.Context;
import android.media.AudioManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

public final class MeterStub implements ShadowAudioRecord.AudioRecordSource {

	static final int AMPLITUDE = 30000;
	static final int RATE = 44100;
	static final int GAP = RATE;

	private final short[] pcm;
	private volatile int position;
	private volatile boolean sending;
	public final List<int[]> heard = Collections.synchronizedList(new ArrayList<>());

	/** A session: the frames the meter sends, in order. */
	public MeterStub(int[]... frames) {
		List<Short> samples = new ArrayList<>();
		for (int i = 0; i < GAP; i++) {
			samples.add((short) 0);
		}
		for (int[] frame : frames) {
			for (int i = 0; i < 12; i++) {
				symbol(samples, 44);
			}
			symbol(samples, 22);
			for (int b : frame) {
				for (int bit = 0; bit < 8; bit++) {
					symbol(samples, ((b >> bit) & 1) == 1 ? 44 : 22);
				}
			}
			symbol(samples, 44);
			symbol(samples, 44);
			for (int i = 0; i < GAP; i++) {
				samples.add((short) 0);
			}
		}
		pcm = new short[samples.size()];
		for (int i = 0; i < pcm.length; i++) {
			pcm[i] = samples.get(i);
		}
	}

	private static void symbol(List<Short> samples, int period) {
		for (int i = 0; i < period; i++) {
			samples.add((short) Math.round(AMPLITUDE * Math.sin(2 * Math.PI * i / period)));
		}
	}

	/** A meter frame: length and checksum worked out as the app checks them. */
	public static int[] frame(int cmd, int... data) {
		int[] f = new int[3 + data.length];
		f[0] = f.length;
		f[1] = cmd;
		int sum = f[0] + cmd;
		for (int i = 0; i < data.length; i++) {
			f[3 + i] = data[i];
			sum += data[i];
		}
		f[2] = (256 - (sum & 0xff)) & 0xff;
		return f;
	}

	/** Plugs the meter in: the headset is on, its frames go to the microphone, the app's tones to it. */
	public MeterStub plugIn(Context context) {
		((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
		ShadowAudioRecord.setSource(this);
		ShadowAudioTrack.addAudioDataListener((track, bytes, format) -> heard.add(decodeTone(bytes)));
		return this;
	}

	/** The meter starts its session (until then the line is silent). */
	public void send() {
		sending = true;
	}

	public boolean finished() {
		return position >= pcm.length;
	}

	/**
	 * The blocking flag is ignored here: every read sleeps for as long as its samples take to play
	 * and returns at most 2048 samples. A blocking AudioRecord read instead fills the whole
	 * requested size, and a non-blocking one returns at once with what is available.
	 */
	@Override
	public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
		int n = Math.min(size, 2048);
		for (int i = 0; i < n; i++) {
			buffer[offset + i] = sending && position < pcm.length ? pcm[position++] : 0;
		}
		try {
			Thread.sleep(n * 1000L / RATE);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return n;
	}

	/** Reads the bytes of one 8-bit tone frame the app played (a symbol starts where 127 rises). */
	static int[] decodeTone(byte[] tone) {
		List<Integer> starts = new ArrayList<>();
		for (int i = 0; i + 1 < tone.length; i++) {
			if ((tone[i] & 0xff) == 127 && (tone[i + 1] & 0xff) > 127) {
				starts.add(i);
			}
		}
		List<Integer> bits = new ArrayList<>();
		for (int i = 0; i + 1 < starts.size(); i++) {
			bits.add(starts.get(i + 1) - starts.get(i) > 33 ? 1 : 0);
		}
		int first = bits.indexOf(0) + 1;
		int[] bytes = new int[Math.max(0, (bits.size() - first) / 8)];
		for (int i = 0; i < bytes.length; i++) {
			for (int bit = 0; bit < 8; bit++) {
				bytes[i] |= bits.get(first + i * 8 + bit) << bit;
			}
		}
		return bytes;
	}
}
