package com.ixneren.common.customview.datagraphview;

import android.content.res.Resources;
import android.util.TypedValue;

import com.ixneren.bussiness.cloudapi.rspbean.BsRecord;
import com.ixneren.common.utils.AppInitializer;
import com.ixneren.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * simple data for graph
 */
public final class GraphData {

    /**
     * invalid value
     */
    public final float missingValue = -1000;

    /**
     * initialized flag
     */
    private boolean initialized = false;

    /**
     * axis min
     */
    float axisMin;

    /**
     * axis span
     */
    float axisSpan;

    /**
     * days data
     */
    public List<DayGlucoseStats> days;

    /**
     * start index
     */
    public int startIndex = 0;

    /**
     * default day count
     */
    public int dayCount = 30;

    /**
     * scale small
     */
    private final int scaleSmall = 4;

    /**
     * scale medium
     */
    private final int scaleMedium = 7;

    /**
     * scale large
     */
    private final int scaleLarge = 13;

    /**
     * scale xlarge
     */
    private final int scaleXLarge = 25;

    /**
     * scale xxlarge
     */
    private final int scaleXXLarge = 50;

    /**
     * axis step
     */
    public float axisStep = 5;

    /**
     * min spacing
     */
    private final float minSpacing = 0.5f;

    /**
     * small axis step
     */
    private final int smallStep = 1;

    /**
     * medium axis step
     */
    private final int mediumStep = 2;

    /**
     * large axis step
     */
    private final int largeStep = 5;

    /**
     * ten axis step
     */
    private final int tenStep = 10;

    /**
     * 20 axis step
     */
    private final int twentyStep = 20;

    /**
     * max days
     */
    public final int maxDays = 30;

    /**
     * grid divisions
     */
    public final int gridDivisions = 10;

    /**
     * low line offset in dp
     */
    public final int lowDp = -40;

    /**
     * high line offset in dp
     */
    public final int highDp = -60;

    /**
     * visible days
     */
    private final int visibleDays = 30;

    /**
     * the day label text size in SP
     */
    public final int textSizeSp = 12;

    /**
     * grid y positions(from bottom to top)
     */
    public float[] gridYs = new float[gridDivisions + 1];

    /**
     * grid x positions(from left to right)
     */
    public float[] gridXs = new float[maxDays];

    /**
     * whether has no data
     */
    public boolean noData = false;

    /**
     * low value status: 1 below the axis, 2 within the axis, 3 above the axis
     */
    public int lowStatus = 2;

    /**
     * high value status: 1 below the axis, 2 within the axis, 3 above the axis
     */
    public int highStatus = 2;

    /**
     * width of the view
     */
    public float width;

    /**
     * height of the view: the size the constructor is given
     */
    public float height;

    /**
     * Upper target value, always 6.9 after construction.
     */
    public float highValue;

    /**
     * Lower target value, always 4 after construction.
     */
    public float lowValue;

    /**
     * the width of one reading slot
     */
    public float unitSize;

    /**
     * content width needed to fit all content
     */
    public float contentWidth;

    /**
     * left margin
     */
    float leftMargin;

    /**
     * plot height in device pixel
     */
    float plotHeight;

    /**
     * plot bottom y
     */
    private float plotBottom;

    /**
     * Converted from textSizeSp as dp, so the system font scale does not change it.
     */
    public int labelTextSizePx;

    public int lowLineY;
    public int highLineY;

    /**
     * Screen y of the target lines, set only when the matching status is 2.
     */
    public float lowMarkerY;
    public float highMarkerY;

    /**
     * setup data, fill the gaps between actual data
     *
     * @param width the width of the view
     */
    public GraphData(int width, List<BsRecord> source) {
        // Null or empty input becomes an empty list and sets noData. Layout still runs, giving 30
        // empty days that end today.
        if (source == null || source.size() <= 0) {
            source = new ArrayList<>();
            noData = true;
        }

        this.width = width;
        this.height = width;
        lowValue = 4f;
        highValue = 6.9f;
        //fill the list
        fillDays(source);

        // One reading slot is 8 dp. A day column is 8 slots wide and 7 of them are used.
        unitSize = AppInitializer.dpToPx(8f);

        // 2 leading slots and maxDays columns of 8 slots. At 8 dp per slot that is 16 + 1920 = 1936 dp.
        contentWidth = (unitSize * maxDays * 8) + (unitSize * 2);

        leftMargin = AppInitializer.dpToPx(24f);

        //plot Height
        plotHeight = this.width - AppInitializer.dpToPx(30f);
        //plotBottom position
        plotBottom = plotHeight;

        //layout everything
        labelTextSizePx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, textSizeSp, Resources.getSystem().getDisplayMetrics());

        lowLineY = AppInitializer.dpToPx(lowDp);
        highLineY = AppInitializer.dpToPx(highDp);
        // Order matters: fillDays must fill days before computeAxis reads them, and the axis must
        // exist before columns and grid lines are placed against it.
        computeAxis();
        layoutColumns();
        computeGridPositions();

        initialized = true;
    }

    private void computeAxis() {
        // The range starts as a band around the targets (2.9 to 8 with targets 4 and 6.9) and
        // widens to cover any day's readings.
        float minVal = highValue - 4;
        float maxVal = lowValue + 4;
        for (int i = 0; i < maxDays && i < days.size(); i++) {
            DayGlucoseStats day = days.get(i);
            minVal = day.findMin(minVal);
            maxVal = day.findMax(maxVal);
        }
        float factor = 10;
        float span = maxVal - minVal;
        // Pads by a tenth of the span on each side, floors the minimum and clamps it at 0. For
        // range 2.9 to 8: span 5.1, min floor(2.39) = 2, axisSpan ceil(8.51 - 2) = 7, step 0.7.
        this.axisMin = (float) Math.floor(minVal - span / factor);
        //bottom axis always at least 0
        if (this.axisMin < 0) {
            this.axisMin = 0;
        }
        // Rounded up to a whole number, so the axis top, axisMin + axisSpan, is a whole value at
        // or above the padded maximum.
        this.axisSpan = (int) Math.ceil(maxVal + span / factor - this.axisMin);

        // Ten steps, one per grid division.
        this.axisStep = this.axisSpan / factor;

        // A target outside the axis is flagged above (3) or below (1) and gets no marker y. Inside
        // (2) it maps linearly, with axisMin at plotBottom and the axis top at 0. For example, 4
        // with axisMin 2, span 6 and plotBottom 600 gives 400.
        if (lowValue > axisMin + axisSpan) {
            lowStatus = 3;
        } else if (lowValue < axisMin) {
            lowStatus = 1;
        } else {
            lowStatus = 2;
            lowMarkerY = plotBottom
                    - (lowValue - axisMin) / axisSpan * plotBottom;
        }

        if (highValue > axisMin + axisSpan) {
            highStatus = 3;
        } else if (highValue < axisMin) {
            highStatus = 1;
        } else {
            highStatus = 2;
            highMarkerY = plotBottom
                    - (highValue - axisMin) / axisSpan * plotBottom;
        }
    }

    private void fillDays(List<BsRecord> source) {

        // Sorts the caller's list in place. Index 0 then supplies the end day, and records after
        // it in time get a negative index and are dropped.
        Collections.sort(source);

        long endTime = 0;
        if (source == null || source.isEmpty()) {
            endTime = System.currentTimeMillis();
        } else {
            endTime = DateUtils.parseTime(source.get(0).uploadTime);
        }
        //fill in the list from current to the past 29 days
        days = new ArrayList<DayGlucoseStats>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(endTime);
        // Day i is i calendar days before the end day, so days[0] is the newest.
        for (int i = 0; i < maxDays; i++) {
            DayGlucoseStats day = new DayGlucoseStats();
            day.label = DateUtils.formatDay(cal.getTimeInMillis());
            days.add(day);
            cal.add(Calendar.DAY_OF_YEAR, -1);
        }

        for (int i = 0; source != null && i < source.size(); i++) {
            BsRecord record = source.get(i);
            long recordTime = DateUtils.parseTime(record.uploadTime);
            // whole local calendar days between the newest record and this one
            TimeZone zone = TimeZone.getDefault();
            long t = (endTime + zone.getOffset(endTime)) / 86400000L
                    - (recordTime + zone.getOffset(recordTime)) / 86400000L;
            int index = (int) t;
            // Readings more than 29 whole days before the end day are dropped.
            if (index >= 0 && index < maxDays) {
                days.get(index).setSlotValue(record.val, record.type, recordTime);
            }

        }
    }

    /**
     * layout everything grid column by grid column
     */
    private void layoutColumns() {
        for (int i = 0; i < maxDays && i < days.size(); i++) {
            DayGlucoseStats day = days.get(i);
            // Day i's first slot is 2 slots right of the origin, and each day is 8 slots wide.
            // Unlike gridXs, leftMargin is not added. With unitSize 16 px, day 2 starts at 32 +
            // 256 = 288 px.
            day.startX = unitSize * 2 + 8 * unitSize * i;
            day.computePositions(plotBottom, axisMin,
                    axisSpan);
        }
    }

    /**
     * grid line positions
     */
    private void computeGridPositions() {
        for (int i = 0; i <= gridDivisions; i++) {
            // Grid y runs from plotBottom at index 0 up to 0 at index 10 in equal tenths.
            // plotBottom 600 gives 600, 540, and so on down to 0.
            gridYs[i] = plotBottom - plotBottom
                    * (i / ((float) gridDivisions));
        }
        for (int i = 0; i < maxDays; i++) {
            // One x per day, 8 slots apart, offset by leftMargin.
            gridXs[i] = leftMargin + 8 * unitSize * (i);
        }
    }
}
