/*
 * Tests ChartModel's per-day points and axis range, and checks that a TemperView given a model
 * draws it. It reuses the record helpers from GraphDataTest.
 */
package com.ixneren.common.customview.gridlineview;

import static com.ixneren.common.customview.datagraphview.GraphDataTest.inShanghai;
import static com.ixneren.common.customview.datagraphview.GraphDataTest.records;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixneren.bussiness.cloudapi.rspbean.BsRecord;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChartModelTest {

	@Test
	public void axisCoversEverySeriesOfADay() {
		// green 5, orange 3 and blue 12 on one day
		List<BsRecord> list = records(5f, "2026-05-10 08:00:00", "2026-05-10 12:00:00", "2026-05-10 21:00:00");
		// The types stay 1, 2 and 3, so each value goes to a different series on the same day.
		list.get(1).val = 3f;
		list.get(2).val = 12f;
		ChartModel model = new ChartModel(100, list, 4f, 6.9f);
		// The axis must reach down to the smallest value and up to the largest across all series.
		assertTrue(model.axisBase <= 3f);
		assertTrue(model.axisBase + model.axisRange >= 12f);
	}

	@Test
	public void readingsOfOneLocalDayShareItsPoint() {
		inShanghai(() -> {
			ChartModel model = new ChartModel(100, records(6f, "2026-05-10 20:00:00", "2026-05-10 07:00:00"), 4f, 6.9f);
			// The second record, type 2 at the early local hour, must land in the first point.
			assertEquals(6f, model.points.get(0).orangeValue, 0f);
		});
	}

	@Test
	public void viewMadeWithAModelDrawsIt() {
		int[] lines = { 0 };
		// This Canvas subclass counts drawLine calls instead of drawing.
		Canvas canvas = new Canvas() {
			@Override
			public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
				lines[0]++;
			}
		};
		ChartModel model = new ChartModel(100, records(6f, "2026-05-10 08:00:00"), 4f, 6.9f);
		new TemperView(RuntimeEnvironment.getApplication(), model).draw(canvas);
		assertTrue(lines[0] > 0);
	}
}
