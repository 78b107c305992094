package com.ixneren.common.customview.datagraphview;

import static org.junit.Assert.assertEquals;

import com.ixneren.bussiness.cloudapi.rspbean.BsRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphDataTest {

	@Test
	public void graphPlacesReadingsByDayFromTheNewest() {
		List<BsRecord> list = new ArrayList<>();
		String[] times = { "2026-05-10 12:00:00", "2026-05-08 12:00:00", "2026-03-01 12:00:00" };
		for (String t : times) {
			BsRecord r = new BsRecord();
			r.type = 1;
			r.val = 6f;
			r.uploadTime = t;
			list.add(r);
		}
		GraphData data = new GraphData(300, list);
		assertEquals("05-10", data.days.get(0).label);
		assertEquals("05-08", data.days.get(2).label);
		assertEquals(6f, data.days.get(2).findMax(0), 0f);
		assertEquals(0f, data.days.get(1).findMax(0), 0f);
		assertEquals("03-01".length(), data.days.get(29).label.length());
	}
}
