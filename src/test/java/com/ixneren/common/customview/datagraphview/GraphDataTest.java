/*
 * Tests GraphData's day columns and value axis built from lists of readings, using helpers that
 * ChartModelTest also imports.
 */
package com.ixneren.common.customview.datagraphview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixneren.bussiness.cloudapi.rspbean.BsRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphDataTest {

	/**
	 * Every record gets the same value and a type counting up from 1 in argument order.
	 */
	public static List<BsRecord> records(float val, String... times) {
		List<BsRecord> list = new ArrayList<>();
		for (String t : times) {
			BsRecord r = new BsRecord();
			r.type = list.size() + 1;
			r.val = val;
			r.uploadTime = t;
			list.add(r);
		}
		return list;
	}

	/** Runs the check with the default time zone at UTC+8, where 07:00 is still the day before in UTC. */
	public static void inShanghai(Runnable check) {
		// The previous zone is restored in finally, so a failing check cannot leak the zone into
		// later tests.
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			check.run();
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void graphPlacesReadingsByDayFromTheNewest() {
		// Column 0 is the newest reading's day and each column steps one day back. The reading two
		// days older therefore sits in column 2, and column 1 stays empty.
		List<BsRecord> list = records(6f, "2026-05-10 12:00:00", "2026-05-08 12:00:00", "2026-03-01 12:00:00");
		GraphData data = new GraphData(300, list);
		assertEquals("05-10", data.days.get(0).label);
		assertEquals("05-08", data.days.get(2).label);
		assertEquals(6f, data.days.get(2).findMax(0), 0f);
		assertEquals(0f, data.days.get(1).findMax(0), 0f);
		// Column 29 must exist and carry a five-character month-day label.
		assertEquals("03-01".length(), data.days.get(29).label.length());
	}

	@Test
	public void axisTopReachesTheHighestReading() {
		GraphData data = new GraphData(300, records(8.3f, "2026-05-10 12:00:00"));
		assertTrue(data.axisMin + data.axisSpan >= 8.3f);
	}

	@Test
	public void readingsOfOneLocalDayShareItsColumn() {
		inShanghai(() -> {
			GraphData data = new GraphData(300, records(6f, "2026-05-10 20:00:00", "2026-05-10 07:00:00"));
			// Grouping by UTC day would put the early reading in column 1.
			assertEquals(6f, data.days.get(0).findMax(0), 0f);
			assertEquals(0f, data.days.get(1).findMax(0), 0f);
		});
	}
}
