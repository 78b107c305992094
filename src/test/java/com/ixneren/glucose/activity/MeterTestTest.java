/*
 * Runs the blood-test screen against a meter stub that is plugged into the app, sends frames to
 * the screen and records every frame it hears back. A test starts the screen with a list of frames
 * and then either waits for the session to play out or feeds frames in directly through the static
 * receivedFrame field and handleFrame. It checks the shown value, status, colour, saved value and
 * uploaded reading. The screen runs its own threads, so teardown stops it, waits for them to
 * notice, and clears both handlers so nothing posted reaches the next test. The last test checks
 * the wave encoder and signal decoder as a pair.
 */
package com.ixneren.glucose.activity;

import static com.ixneren.stubs.MeterStub.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixneren.audio.AudioPlayer;
import com.ixneren.audio.SignalDecoder;
import com.ixneren.audio.WaveEncoder;
import com.ixneren.common.PrefsHelper;
import com.ixneren.glucose.AppTest;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.glucose.R;
import com.ixneren.stubs.MeterStub;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MeterTestTest extends AppTest {

	/**
	 * Frames the meter sends in turn: standby, waiting for blood, and measuring with 5 seconds in
	 * the high nibble of the last data byte (5 << 4 | 1 = 81).
	 */
	static final int[] STANDBY = frame(0x20, 48, 90);
	static final int[] WAIT_BLOOD = frame(0x20, 49, 0);
	static final int[] MEASURING_5S = frame(0x20, 50, 100, 5 << 4 | 1);

	private ActivityController<TestBsActivityTemp> controller;
	private MeterStub meter;

	/**
	 * Before every test, sets the audio buffer size and a logged-in account with result code 1600;
	 * the trial test overrides both.
	 */
	@Before
	public void loggedIn() {
		AudioPlayer.minBufferSize = 8192;
		BloodGuardApplication.getInstance().sessionToken = "13600000001";
		BloodGuardApplication.getInstance().resultCode = "1600";
	}

	/**
	 * Skips destroy when a test has already closed the screen itself, as the first test does.
	 */
	@After
	public void close() throws InterruptedException {
		if (controller != null) {
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
			// The screen's threads end at their next poll; what they post by then is dropped.
			Thread.sleep(300);
			controller.get().measureHandler.removeCallbacksAndMessages(null);
			controller.get().uiHandler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Plugs a meter holding the given frames into the app and creates and resumes the screen. Only
	 * then does the meter send, so the screen is already listening when the first frame arrives.
	 */
	private TestBsActivityTemp start(Intent intent, int[]... frames) {
		meter = new MeterStub(frames).plugIn(RuntimeEnvironment.getApplication());
		controller = Robolectric.buildActivity(TestBsActivityTemp.class, intent);
		controller.setup();
		meter.send();
		return controller.get();
	}

	/**
	 * Locks on the server because its threads add readings while the test reads them. Returns the
	 * first reading for that login name, or null when none was uploaded.
	 */
	private JsonObject readingOf(String name) {
		synchronized (server) {
			for (JsonObject r : server.readings) {
				if (r.get("loginName").getAsString().equals(name)) {
					return r;
				}
			}
		}
		return null;
	}

	/**
	 * True when the meter has heard exactly this byte sequence. The list is locked because it
	 * fills while the screen runs.
	 */
	private boolean heard(int... bytes) {
		synchronized (meter.heard) {
			return meter.heard.stream().anyMatch(h -> Arrays.equals(h, bytes));
		}
	}

	@Test
	public void meterSessionShowsTheResultStoresAndUploadsIt() {
		// The result frame carries 108 mg/dL, shown as 108 / 18 = 6.0 mmol/L. Choosing after-meal
		// makes the uploaded type 2.
		TestBsActivityTemp test = start(new Intent(), STANDBY, WAIT_BLOOD, MEASURING_5S, frame(0x20, 51, 108, 0));
		click(test, R.id.llAfterDiner);
		waitFor(() -> readingOf("13600000001") != null);
		assertEquals("6.0", text(test, R.id.tvTestValue));
		assertEquals(test.getString(R.string.test_status_final), text(test, R.id.tvTestStatus));
		assertEquals(test.getResources().getColor(R.color.green), ((TextView) test.findViewById(R.id.tvTestValue)).getCurrentTextColor());
		assertEquals(6.0f, PrefsHelper.getLastTestValue(test), 0.01f);
		assertEquals(2, readingOf("13600000001").get("type").getAsInt());
		assertEquals(6.0f, readingOf("13600000001").get("val").getAsFloat(), 0.01f);
		// The screen answers each state: it reads the MAC on standby, acknowledges the frame, and
		// sends strip code 25 on waiting for blood when no code has been saved.
		assertTrue("MAC read on standby", heard(3, 45, 208));
		assertTrue("ack of standby", heard(4, 32, 172, 48));
		assertTrue("strip code sent when waiting for blood", heard(frame(0x2B, 25, 0, 0, 0)));

		// closed with the meter plugged in, a last poll tick at a multiple of 20 finds no player
		controller.pause().stop().destroy();
		test.headsetState = 20;
		test.measureHandler.sendMessage(test.measureHandler.obtainMessage());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void trialSessionShowsTheResultWithoutUploading() {
		BloodGuardApplication.getInstance().sessionToken = "13600000009";
		BloodGuardApplication.getInstance().resultCode = "100";
		// A trial account (result code 100) gets a result of 0x2C + 1 × 256 = 300 mg/dL, shown as
		// 16.7 in gold, and nothing reaches the server.
		TestBsActivityTemp test = start(new Intent(), WAIT_BLOOD, frame(0x20, 51, 0x2C, 1));
		waitFor(() -> "16.7".equals(text(test, R.id.tvTestValue)));
		waitFor(meter::finished);
		assertEquals(test.getResources().getColor(R.color.gold), ((TextView) test.findViewById(R.id.tvTestValue)).getCurrentTextColor());
		assertEquals(null, readingOf("13600000009"));
	}

	@Test
	public void faultFramesShowTheirImageAndText() {
		// Fault code 3 shows the strip image and text. Codes 1, 4 and 6 are then fed straight to
		// handleFrame on the same screen.
		TestBsActivityTemp test = start(new Intent(), frame(0x20, 52, 3));
		waitFor(() -> test.getString(R.string.test_status_failure_paper).equals(text(test, R.id.tvTestStatus)));
		assertEquals(R.drawable.test_fault_paper, shadowOf(((android.widget.ImageView) test.findViewById(R.id.ivTestStatus)).getDrawable()).getCreatedFromResId());
		int[][] faults = { { 1, R.string.test_status_failure_device }, { 4, R.string.test_status_failure_temper },
				{ 6, R.string.test_status_failure_unknow } };
		for (int[] fault : faults) {
			TestBsActivityTemp.receivedFrame = frame(0x20, 52, fault[0]);
			TestBsActivityTemp.handleFrame(test, "");
			assertEquals(test.getString(fault[1]), text(test, R.id.tvTestStatus));
		}
	}

	@Test
	public void stripCodeOneToFortyNineIsSavedAndSent() {
		TestBsActivityTemp test = start(new Intent());
		// Codes outside 1 to 49, and text that is not a number, are each refused with the same
		// toast.
		String[] wrong = { "50", "0", "abc" };
		for (String code : wrong) {
			type(test, R.id.etBk, code);
			click(test, R.id.btWriteBk);
			assertEquals(test.getString(R.string.test_bk_wrong), ShadowToast.getTextOfLatestToast());
		}
		type(test, R.id.etBk, "30");
		click(test, R.id.btWriteBk);
		assertEquals(test.getString(R.string.test_bk_success), ShadowToast.getTextOfLatestToast());
		// The accepted code is kept in the "test" preferences and goes out in the next strip-code
		// frame once the meter waits for blood.
		assertEquals(30, test.getSharedPreferences("test", 0).getInt("bkCode", 0));
		TestBsActivityTemp.receivedFrame = WAIT_BLOOD;
		TestBsActivityTemp.handleFrame(test, "");
		waitFor(() -> heard(frame(0x2B, 30, 0, 0, 0)));
	}

	@Test
	public void selectTimeHandsItsSectionToTheTestScreen() {
		SelectTimeActivity select = Robolectric.buildActivity(SelectTimeActivity.class).setup().get();
		click(select, R.id.llBeforeSleep);
		Intent next = shadowOf(select).getNextStartedActivity();
		assertEquals(3, next.getIntExtra("selctTime", 0));
		TestBsActivityTemp test = start(next);
		assertTrue(test.findViewById(R.id.llBeforeSleep).isSelected());
		assertEquals("测试时段：睡前", text(test, R.id.tvTimeSectionSel));
	}

	@Test
	public void framesWithABadChecksumAreIgnoredAndValuesAreDecodedFromTheirBits() {
		TestBsActivityTemp test = start(new Intent());
		int[] bad = frame(0x20, 51, 108, 0);
		// Changing one byte breaks the checksum, so the frame is dropped and the status stays at
		// collecting from the waiting frame.
		bad[2]++;
		TestBsActivityTemp.receivedFrame = WAIT_BLOOD;
		TestBsActivityTemp.handleFrame(test, "");
		TestBsActivityTemp.receivedFrame = bad;
		TestBsActivityTemp.handleFrame(test, "");
		assertEquals(test.getString(R.string.test_status_collect), text(test, R.id.tvTestStatus));
		// measuring: 10-bit value (low byte and two bits of the next), seconds in its high nibble
		TestBsActivityTemp.receivedFrame = MEASURING_5S;
		TestBsActivityTemp.handleFrame(test, "");
		// Shows the seconds from the high nibble, 81 >> 4 = 5, not the 10-bit value.
		assertEquals("5", text(test, R.id.tvTestValue));
		// length, command and data summing to 256 take checksum 0
		TestBsActivityTemp.receivedFrame = frame(0x20, 50, 100, 4 << 4 | 4);
		TestBsActivityTemp.handleFrame(test, "");
		assertEquals("4", text(test, R.id.tvTestValue));
		// result: 16-bit mg/dL, shown as mmol/L
		TestBsActivityTemp.receivedFrame = frame(0x20, 51, 0x2C, 1);
		TestBsActivityTemp.handleFrame(test, "");
		assertEquals("16.7", text(test, R.id.tvTestValue));
		// Runs the work the frames posted to the main looper before teardown.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void decoderReadsAFrameTheEncoderMade() {
		WaveEncoder encoder = new WaveEncoder();
		// Encodes strip code 25, the same frame the screen sends when the meter waits for blood.
		encoder.encodeNumber("25");
		int[] samples = new int[10560];
		for (int i = 0; i < encoder.length; i++) {
			// Turns the encoder's unsigned bytes, centred near 127, into signed samples: 0 becomes
			// −32,512 and 255 becomes 32,768. The array holds the whole encoded frame, and decode
			// reads 10550 of its samples.
			samples[i] = ((encoder.buffer[i] & 0xff) - 127) * 256;
		}
		SignalDecoder decoder = new SignalDecoder();
		assertTrue(decoder.decode(samples, 10550));
		assertArrayEquals(frame(0x2B, 25, 0, 0, 0), Arrays.copyOf(decoder.decodedBytes, 7));
		// a swing within the frame's last 55 samples is no frame
		int[] noise = new int[10560];
		Arrays.fill(noise, 10500, 10520, -20000);
		Arrays.fill(noise, 10520, 10550, 20000);
		assertTrue(!decoder.decode(noise, 10550));
	}
}
