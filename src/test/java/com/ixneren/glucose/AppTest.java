/*
 * Base class for app-level tests. It shares one CloudServer through a static field started on
 * first use, and offers helpers that drive views and wait for asynchronous results by polling,
 * with or without running the main looper.
 */
package com.ixneren.glucose;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixneren.stubs.CloudServer;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric against the stand-in server, started once for all tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static CloudServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// The field is static on the base class, so the server started by the first test class is
		// reused by all later ones.
		if (server == null) {
			server = new CloudServer().start();
		}
	}

	/** Runs the main looper until the condition holds (server replies arrive on it). */
	protected static void waitFor(BooleanSupplier condition) {
		poll(condition, true);
	}

	/** Waits for the condition without running the main looper, so replies stay queued in order. */
	protected static void waitQueued(BooleanSupplier condition) {
		poll(condition, false);
	}

	private static void poll(BooleanSupplier condition, boolean runLooper) {
		// Checks every 20 ms for up to 30 seconds. Passing the deadline fails the test with "timed
		// out", and an interrupt becomes an AssertionError.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			if (runLooper) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static Intent waitForStarted(Activity activity, Class<?> target) {
		waitFor(() -> {
			// Peeking leaves the intent in place while waiting; getNextStartedActivity below then
			// takes it off the queue.
			Intent next = shadowOf(activity).peekNextStartedActivity();
			return next != null && next.getComponent().getClassName().equals(target.getName());
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling after the click runs whatever the handler posted before the test checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Only sets the text; unlike click, no looper idle follows.
	 */
	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
