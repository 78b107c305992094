/*
 * Drives the older screens: the tabbed home, the meter code read/write tool with a MeterStub
 * plugged in, the manual code entry screen, the fling-turned book and help pages, and screens that
 * only show a layout.
 */
package com.ixneren.glucose;

import static com.ixneren.stubs.MeterStub.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ixneren.audio.AudioPlayer;
import com.ixneren.glucose.activity.BsHistoryIntegerActivity;
import com.ixneren.glucose.activity.MainActivity;
import com.ixneren.glucose.activity.TestBsActivityTemp;
import com.ixneren.stubs.MeterStub;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LegacyScreensTest extends AppTest {

	private static MotionEvent at(float x, float y) {
		// A move event at (x, y), used for both ends of a fling.
		return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
	}

	/** A touch below the screen's views, at time offset after down. */
	private static void touch(Activity activity, long down, int action, float x, long offset) {
		// Both times come from down, so a sequence of calls forms one gesture, with the offset
		// setting its elapsed time.
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down + offset, action, x, 400, 0));
	}

	private static void key(Activity activity, int id, int keyCode) {
		// Calls the view's onKeyDown directly, so only that view's key handling runs, not the
		// activity's.
		activity.findViewById(id).onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	private static int image(Activity activity, int id) {
		// Gives the resource id that the ImageView's current drawable was made from, for
		// comparison with R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tabbedHomeMarksTabsAndOpensItsTiles() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("360血糖卫士", text(main, R.id.tvTitle));
		// The test tab is selected when the screen opens.
		assertTrue(main.findViewById(R.id.tvTest).isSelected());
		assertEquals("目标范围：6.2 mmol/L", text(main, R.id.tvTarget));
		click(main, R.id.llTest);
		// The tiles open their screens while the test tab is shown.
		assertEquals(TestBsActivityTemp.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(main, R.id.llDataManage);
		assertEquals(BsHistoryIntegerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Switching tabs moves the selection, and the target label stays in the layout afterwards.
		click(main, R.id.tvMessage);
		assertTrue(main.findViewById(R.id.tvMessage).isSelected());
		assertTrue(!main.findViewById(R.id.tvTest).isSelected());
		assertNotNull(main.findViewById(R.id.tvTarget));
		click(main, R.id.tvSetting);
		assertTrue(main.findViewById(R.id.tvSetting).isSelected());
	}

	@Test
	public void codeToolReadsWritesAndDecodesTheMetersReply() {
		AudioPlayer.minBufferSize = 8192;
		// frame(0x23, 25) is the reply that is checked after meter.send further down.
		MeterStub meter = new MeterStub(frame(0x23, 25)).plugIn(RuntimeEnvironment.getApplication());
		ActivityController<codeSetActivi> controller = Robolectric.buildActivity(codeSetActivi.class).setup();
		codeSetActivi tool = controller.get();
		try {
			click(tool, R.id.ButtonRead);
			// The read button must put the three-value request on the line; its 35 is 0x23.
			assertTrue(meter.heard.stream().anyMatch(h -> Arrays.equals(h, new int[] { 3, 35, 218 })));
			// A down touch below the views, followed by a second of looper time, must raise the
			// toast asserted below.
			touch(tool, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 0);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals("\ufffd\ufffd\u02b1\ufffd\u4c34!", ShadowToast.getTextOfLatestToast());
			// The code field refuses letters and accepts digits.
			type(tool, R.id.EditCode, "");
			key(tool, R.id.EditCode, KeyEvent.KEYCODE_A);
			key(tool, R.id.EditCode, KeyEvent.KEYCODE_1);
			assertEquals("1", text(tool, R.id.EditCode));
			type(tool, R.id.EditCode, "123");
			// Three digits are refused with a toast. Two digits are saved under BLOODCODE and sent
			// to the meter as a 0x2B frame.
			click(tool, R.id.ButtonWrite);
			assertEquals("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd2\u03bb\ufffd\ufffd\ufffd\ufffd!", ShadowToast.getTextOfLatestToast());
			type(tool, R.id.EditCode, "12");
			click(tool, R.id.ButtonWrite);
			assertEquals("12", tool.getSharedPreferences("BLOODCODE", 0).getString("sms_content", ""));
			assertTrue(meter.heard.stream().anyMatch(h -> Arrays.equals(h, frame(0x2B, 12, 0, 0, 0))));

			// Once the meter replies, the message line, the code field and the hex dump all show
			// 25, which is 19 in hex.
			meter.send();
			waitFor(() -> text(tool, R.id.TextMsg).endsWith("=25"));
			assertEquals("25", text(tool, R.id.EditCode));
			assertTrue(text(tool, R.id.TextHex).toUpperCase().contains("04 23 C0 19"));

			// Incrementing one byte of a valid frame breaks its check, so handleResult reports a
			// CRC error.
			tool.frameBuffer = frame(0x23, 7);
			tool.frameBuffer[2]++;
			tool.handleResult("x");
			assertEquals("CRC Error!", ShadowToast.getTextOfLatestToast());
			// Passing this exact text yields the plain error toast.
			tool.handleResult("Erorr!!!");
			assertEquals("Error!", ShadowToast.getTextOfLatestToast());
		} finally {
			// Pause, stop and destroy run even after a failed assertion, so the activity is torn
			// down either way.
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void codeScanSavesATwoCharacterCode() {
		codescanActivi scan = Robolectric.buildActivity(codescanActivi.class).setup().get();
		long down = SystemClock.uptimeMillis();
		// A right-to-left swipe below the views, from 300 to 100 over 20 ms, must raise a toast.
		touch(scan, down, MotionEvent.ACTION_DOWN, 300, 0);
		touch(scan, down, MotionEvent.ACTION_MOVE, 200, 10);
		touch(scan, down, MotionEvent.ACTION_UP, 100, 20);
		assertEquals("\ufffd\ufffd\ufffd\ufffd!", ShadowToast.getTextOfLatestToast());
		type(scan, R.id.editcode, "");
		// A letter key leaves the code field empty.
		key(scan, R.id.editcode, KeyEvent.KEYCODE_B);
		assertEquals("", text(scan, R.id.editcode));
		type(scan, R.id.editcode, "4");
		click(scan, R.id.btnsave);
		// One digit is refused. Two digits are saved, shown after a colon, and close the screen.
		assertEquals("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd2\u03bb\ufffd\ufffd\ufffd\ufffd!", ShadowToast.getTextOfLatestToast());
		type(scan, R.id.editcode, "42");
		click(scan, R.id.btnsave);
		assertTrue(text(scan, R.id.Textcode).endsWith(":42"));
		assertTrue(scan.isFinishing());
		// A fresh instance shows the saved code, so the code outlives the activity.
		codescanActivi again = Robolectric.buildActivity(codescanActivi.class).setup().get();
		assertEquals("42", text(again, R.id.editcode));
	}

	@Test
	public void pagesTurnByFlingWithinTheirBounds() {
		bookActivi book = Robolectric.buildActivity(bookActivi.class).setup().get();
		// A leftward fling turns to the next page and a downward fling jumps to the last page. A
		// leftward fling at the last page stays put, and an upward fling returns to the first.
		book.onFling(at(300, 100), at(100, 100), 0, 0);
		assertEquals(R.drawable.book2, image(book, R.id.imgviewbook));
		book.onFling(at(100, 100), at(100, 500), 0, 0);
		assertEquals(R.drawable.book24, image(book, R.id.imgviewbook));
		book.onFling(at(300, 100), at(100, 100), 0, 0);
		assertEquals(R.drawable.book24, image(book, R.id.imgviewbook));
		book.onFling(at(100, 600), at(100, 400), 0, 0);
		assertEquals(R.drawable.book1, image(book, R.id.imgviewbook));

		helpActivi help = Robolectric.buildActivity(helpActivi.class).setup().get();
		// The help screen cannot go back from its first image. A leftward fling advances both the
		// page and the progress image.
		help.onFling(at(100, 100), at(300, 100), 0, 0);
		assertEquals(R.drawable.help, image(help, R.id.imgviewhelp));
		help.onFling(at(300, 100), at(100, 100), 0, 0);
		assertEquals(R.drawable.help1, image(help, R.id.imgviewhelp));
		assertEquals(R.drawable.help1a, image(help, R.id.imgviewProgress));
	}

	@Test
	public void staticScreensOpenWithTheirLayouts() {
		// Screens and views are matched by index, so both arrays must keep the same length and
		// order.
		Class<?>[] screens = { aboutActivi.class, cstzActivi.class, feedbackActivi.class, hstxActivi.class, msgActivi.class,
				serviceActivi.class, sysSetoldActivi.class, test.class, wlzsActivi.class };
		int[] views = { R.id.tv_about, R.id.tv_cstz, R.id.tv_feedback, R.id.tv_hstx, R.id.tv_msg, R.id.tv_service,
				R.id.tv_sysset, R.id.tv_sele, R.id.tv_wlzs };
		for (int i = 0; i < screens.length; i++) {
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i]).setup().get();
			assertNotNull(screens[i].getName(), screen.findViewById(views[i]));
			// A down touch is dispatched and the looper idled, so any exception from a screen's
			// touch handling fails the test.
			screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
		aboutActivi about = Robolectric.buildActivity(aboutActivi.class).setup().get();
		// A long press on the about screen must raise some toast; its text is not checked.
		about.onLongPress(at(10, 10));
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}
}
