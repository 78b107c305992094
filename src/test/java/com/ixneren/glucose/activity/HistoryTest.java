/*
 * Drives the two history screens against the test server. Each test adds readings for an account,
 * each with a type and an upload time some days back, then builds the screen through Robolectric.
 * It waits until the expected number of records has loaded before checking the graph, the table
 * and the average labels. The account, session token and result code on the application singleton
 * decide which data the screen asks for, and result code "100" takes the trial path.
 */
package com.ixneren.glucose.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixneren.bussiness.cloudapi.rspbean.BsRecord;
import com.ixneren.common.PrefsHelper;
import com.ixneren.common.utils.AppInitializer;
import com.ixneren.common.utils.DateUtils;
import com.ixneren.glucose.AppTest;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.glucose.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HistoryTest extends AppTest {

	/**
	 * One day in milliseconds, 24 × 60 × 60 × 1000.
	 */
	static final long DAY = 86400000L;

	/**
	 * Formats the time that many days before now, fractions allowed; 0.1 days is 2.4 hours.
	 */
	private static String daysAgo(double days) {
		return DateUtils.formatTime(System.currentTimeMillis() - (long) (days * DAY));
	}

	/**
	 * Saves the account and sets the session token and result code that the history screens query
	 * with, so it must run before the activity is built.
	 */
	private static void loggedIn(String name, String id) {
		PrefsHelper.saveAccount(RuntimeEnvironment.getApplication(), name, "x", id);
		BloodGuardApplication.getInstance().sessionToken = name;
		BloodGuardApplication.getInstance().resultCode = id;
	}

	@Test
	public void historyLoadsEveryPageShowsGraphTableAndServerAverages() {
		loggedIn("13500000001", "1501");
		// Thirteen days with one before-meal reading (type 1) and one after-meal reading (type 2)
		// each, 26 in all. Type 1 cycles through 5, 6 and 7, so four cycles plus one more 5 sum to
		// 77, and 77 / 13 ≈ 5.9.
		for (int day = 0; day < 13; day++) {
			server.addReading("13500000001", 1, 5.0f + day % 3, daysAgo(day + 0.1));
			server.addReading("13500000001", 2, 8.0f, daysAgo(day + 0.3));
		}
		// Two bedtime readings share one timestamp. The list waited for below holds 28, so they
		// load as one record, while the bedtime monthly average (6.5 + 7.5 + 7.5) / 3 ≈ 7.2 counts
		// both.
		server.addReading("13500000001", 3, 6.5f, daysAgo(20));
		String twice = daysAgo(21);
		server.addReading("13500000001", 3, 7.5f, twice);
		server.addReading("13500000001", 3, 7.5f, twice);
		BsHistoryActivity history = Robolectric.buildActivity(BsHistoryActivity.class).setup().get();
		waitFor(() -> history.records.size() == 28);

		// The graph is wider than the screen, so it scrolls, and its width is the graph data's
		// content width.
		assertTrue(history.graphView.getLayoutParams().width > AppInitializer.screenWidth);
		assertEquals((int) history.graphData.contentWidth, history.graphView.getLayoutParams().width);
		android.view.ViewGroup graphFrame = (android.view.ViewGroup) history.maskView.getParent();
		// The mask has a lower child index than the graph wrapper, so it is drawn beneath it.
		assertTrue(graphFrame.indexOfChild(history.maskView) < graphFrame.indexOfChild(history.graphWrapper));
		assertEquals("餐前月平均:5.9", text(history, R.id.tvAveBeforeDinnerMon));
		assertEquals("餐后周平均:8.0", text(history, R.id.tvAveAfterDinnerWeek));
		assertEquals("睡前月平均:7.2", text(history, R.id.tvAveBeforeSleepMon));

		click(history, R.id.tvSwitchTable);
		assertEquals(View.VISIBLE, history.findViewById(R.id.llRecordTableContainer).getVisibility());
		// Records run newest first: row 0 is the type 1 reading from 0.1 days ago, labelled
		// before-meal, and every neighbouring pair compares ≤ 0.
		View row = history.historyAdapter.getView(0, null, null);
		BsRecord newest = history.records.get(0);
		assertEquals(DateUtils.formatDate(DateUtils.toDate(newest.uploadTime)), ((TextView) row.findViewById(R.id.tvDate)).getText());
		assertEquals("餐前", ((TextView) row.findViewById(R.id.tvSection)).getText().toString());
		for (int i = 1; i < history.records.size(); i++) {
			assertTrue(history.records.get(i - 1).compareTo(history.records.get(i)) <= 0);
		}
	}

	@Test
	public void trialShowsTheFixedAccountAndAFailureItsToast() {
		// Result code "100" shows the free-user toast as soon as the screen opens and loads the
		// fixed account's readings instead of the user's own.
		BloodGuardApplication.getInstance().resultCode = "100";
		BsHistoryActivity history = Robolectric.buildActivity(BsHistoryActivity.class).setup().get();
		assertEquals(history.getString(R.string.data_manage_toast_free_user_data), ShadowToast.getTextOfLatestToast());
		// the stand-in server's sample readings of the fixed account (stubs/sample_readings.json)
		waitFor(() -> history.records.size() == 12);
		assertEquals("13800000000", history.records.get(0).loginName);
		assertEquals("睡前月平均:6.7", text(history, R.id.tvAveBeforeSleepMon));

		// For an account with no readings the query fails with a toast, yet the average row is
		// still laid out with a height.
		BloodGuardApplication.getInstance().resultCode = "1502";
		BsHistoryActivity empty = Robolectric.buildActivity(BsHistoryActivity.class).setup().get();
		waitForToast("历史记录查询失败");
		assertTrue(empty.findViewById(R.id.tvAveBeforeDinnerMon).getHeight() > 0);
	}

	@Test
	public void integerHistoryComputesTheAveragesOnThePhone() {
		loggedIn("13500000003", "1503");
		// This screen averages on the phone: before-meal is (5 + 6) / 2 = 5.5 and after-meal is
		// 7.0, each with the mmol/L unit. The figure view takes the width of its temperature data.
		server.addReading("13500000003", 1, 5.0f, daysAgo(1));
		server.addReading("13500000003", 1, 6.0f, daysAgo(2));
		server.addReading("13500000003", 2, 7.0f, daysAgo(3));
		BsHistoryIntegerActivity history = Robolectric.buildActivity(BsHistoryIntegerActivity.class).setup().get();
		waitFor(() -> history.records.size() == 3);
		assertEquals("餐前月平均:5.5mmol/L", text(history, R.id.tvAveBeforeDinnerMon));
		assertEquals("餐后月平均:7.0mmol/L", text(history, R.id.tvAveAfterDinnerMon));
		assertEquals((int) history.temperData.width, history.findViewById(R.id.tvFigure).getLayoutParams().width);
	}
}
