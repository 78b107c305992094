/*
 * Builds the layout for a 30-day line chart with up to three series per day. The constructor first
 * lays out thirty dated DayPoint entries and drops each BsRecord into its day by type. It then
 * scans those values for the range that picks a step and axis base. Only after that does it
 * convert the values, the two threshold values and the grid into pixel positions. Each stage reads
 * fields the previous one set, so the order must stay. A view reads the public arrays and fields
 * directly after construction, and -1000 marks a missing value.
 */
package com.ixneren.common.customview.gridlineview;

import android.content.res.Resources;
import android.graphics.Rect;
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
 * 折线图的统计模型
 */
/**
 * 30天的体温统计 折线图核心类（主要功能：横纵坐标关系降维、数据的分析<最大值、最小值>）
 */
public final class ChartModel {
    /**
     * Must match the -1000 default of DayPoint's value fields, since missing values are detected
     * by comparing against it.
     */
    public final float noValue = -1000;
    private boolean initialized = false;

    public List<DayPoint> points;
    public int selectedIndex = 0;

    public int slotCount = 30; // X坐标点数量
    private final int rangeLimit1 = 4;// 数值跨度阈值
    private final int rangeLimit2 = 7;// 数值跨度阈值
    private final int rangeLimit3 = 13;// 数值跨度阈值
    private final int rangeLimit4 = 25;// 数值跨度阈值
    private final int rangeLimit5 = 50;// 数值跨度阈值

    /**
     * Set to step times gridLines, cast to int, so a 0.5 step gives 5.
     */
    float axisRange; // Y轴范围，10*步长
    public float step = 5.0f;
    private final float minStep = 0.5f; // 最小的步长
    private final int stepTiny = 1; // 每1血糖单位画一个线
    private final int stepSmall = 2; // 每2血糖单位画一个线
    private final int stepMedium = 5; // 以下为每单位画一个线血糖值，以下为血糖单位
    private final int stepLarge = 10;
    private final int stepHuge = 20;
    private int minValue = -30;
    private int maxValue = 150;
    /**
     * The value at the bottom edge; computeAxis sets it one step below the minimum rounded down to
     * a whole step.
     */
    float axisBase; // Y轴起点的数值

    public final int maxDays = 30; // 最多只显示一个月的数据

    public final int gridLines = 10;//Y轴分成10份 11个点
    /**
     * Index 0 is the bottom edge (y = height) and index 10 the top (y = 0).
     */
    public float[] gridY = new float[gridLines + 1]; // 横向格子的上下边界

    public final int dangerLow = -40;
    public final int dangerHigh = -60;
    public int dangerLowPx;
    public int dangerHighPx;

    private final int sampleCount = 30;
    public final int textSizeDp = 12;
    public int textSizePx;

    public float width; // 矩形图表区域的宽度
    public float height; // 矩形图表区域的高度
    float originX;
    float originY;

    /**
     * Same x spacing as DayPoint.xPos, so slot i lines up with point i.
     */
    public float[] slotX = new float[sampleCount]; // 每天一个点
    public float beforeValue;
    /**
     * 1 means below the axis, 3 above it and 2 inside it; only for 2 does beforeY get a pixel
     * position. afterZone and afterY work the same way for afterValue.
     */
    public int beforeZone;
    public float beforeY;
    public float afterValue;
    public int afterZone;
    public float afterY;
    public boolean empty = false;

    /**
     * A null or empty list is swapped for an empty one and flags empty, so the chart still gets
     * thirty blank dated points. Width is fixed at 3.1 times the given height.
     */
    public ChartModel(int maxHeight, List<BsRecord> valueList, float beforeVal, float afterVal) {
        beforeZone = 2;
        afterZone = 2;
        if (valueList == null || valueList.size() <= 0) {
            valueList = new ArrayList<>();
            empty = true;
        }
        this.height = maxHeight;
        this.width = this.height * 3.1f;
        this.beforeValue = beforeVal;
        this.afterValue = afterVal;
        this.fillPoints(valueList);//  根据数值列表，填充格点元素（日期切割<标识>，数值）
        this.computeAxis();// 根据已经填充好的point数据，计算出合理的坐标轴尺寸（最大步长，最大值，最小值）
        originX = width * ((float) 0 / 100);
        originY = height - height * ((float) 0 / 100);
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeDp, Resources.getSystem().getDisplayMetrics());
        dangerLowPx = AppInitializer.dpToPx(dangerLow);
        dangerHighPx = AppInitializer.dpToPx(dangerHigh);
        this.computePointPositions();
        this.computeGridPositions();
        initialized = true;
    }
    /**
     * 计算坐标的极限大小（最大步长，最大值，最小值）
     */
    private void computeAxis() {
        // Max starts low and min starts high; with no values at all they stay -100 and 200, the
        // range is negative and the step falls to 0.5.
        float max = -100f;
        float min = 200f;
        int index; // index为当前计算到的点在数组中的位置
        for (index = 0; index < sampleCount && index < points.size(); index++) {
            if (points.get(index).greenValue < min && points.get(index).greenValue != noValue) {
                min = points.get(index).greenValue;
            }
            if (points.get(index).orangeValue < min && points.get(index).orangeValue != noValue) {
                min = points.get(index).orangeValue;
            }
            if (points.get(index).blueValue < min && points.get(index).blueValue != noValue) {
                min = points.get(index).blueValue;
            }

            if (points.get(index).greenValue > max && points.get(index).greenValue != noValue) {
                max = points.get(index).greenValue;
            }
            if (points.get(index).orangeValue > max && points.get(index).orangeValue != noValue) {
                max = points.get(index).orangeValue;
            }
            if (points.get(index).blueValue > max && points.get(index).blueValue != noValue) {
                max = points.get(index).blueValue;
            }
        }

        // For example, values from 36.2 to 37.5 give a range of 1.3, which is under 4, so the step
        // is 0.5.
        float vRange = max - min;
        if (vRange < rangeLimit1) {//数值跨度小于4时，设置步长为0.5
            step = 0.5f;
        } else if (vRange < rangeLimit2) {
            step = 1f;
        } else if (vRange < rangeLimit3) {
            step = 2f;
        } else if (vRange < rangeLimit4) {
            step = 5f;
        } else if (vRange < rangeLimit5) {
            step = 10f;
        } else {
            step = 20f;
        }
        // 往下取整，然后再往下预留一个步长
        axisBase = (int) (((int) Math.floor(min / step) - 1) * step);
        axisRange = (int) (step * gridLines);
        if (beforeValue > axisBase + axisRange) {
            beforeZone = 3;
        } else if (beforeValue < axisBase) {
            beforeZone = 1;
        } else {
            beforeZone = 2;
            // Uses the same value-to-pixel formula as computePointPositions, so threshold lines
            // line up with data points.
            beforeY = height - ((beforeValue - axisBase + step) / axisRange) * height;
        }
        if (afterValue > axisBase + axisRange) {
            afterZone = 3;
        } else if (afterValue < axisBase) {
            afterZone = 1;
        } else {
            afterZone = 2;
            afterY = height - ((afterValue - axisBase + step) / axisRange) * height;
        }
    }
    /**
     * 根据数值列表，设置格点元素（时间，数值）
     */
    private void fillPoints(List<BsRecord> valueList) {
        // The record order after sorting decides the anchor: the first record's upload time
        // becomes day index 0, and the date labels count back one day per index from it.
        Collections.sort(valueList);//数值排序
        // With no records the anchor stays the current time.
        long now = System.currentTimeMillis();
        if(valueList != null && !valueList.isEmpty()){
            now= DateUtils.parseTime(valueList.get(0).uploadTime);
        }
        points = new ArrayList<DayPoint>();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        // 先填满日期
        for (int i = 0; i < maxDays; i++) {
            DayPoint p = new DayPoint();
            p.dateLabel = DateUtils.formatDate(cal.getTimeInMillis());
            points.add(p);
            cal.add(Calendar.DAY_OF_YEAR, -1);
        }

        // 根据数值列表，填充日期点对应的数值
        for (int i = 0; valueList != null && i < valueList.size(); i++) {
            BsRecord record = valueList.get(i);//已经获取到血糖的每条记录
            long t = DateUtils.parseTime(record.uploadTime);
            // Local calendar days, counted as whole multiples of 86,400,000 ms since the epoch:
            // anchor day 19000 and record day 18995 give index 5. A later record with the same day
            // and type overwrites an earlier one.
            TimeZone zone = TimeZone.getDefault();
            long anchorDay = (now + zone.getOffset(now)) / (24 * 60 * 60 * 1000);
            long recordDay = (t + zone.getOffset(t)) / (24 * 60 * 60 * 1000);
            int dateIndex = (int) (anchorDay - recordDay);
            // Records dated after the anchor day give negative indexes and are dropped, like those
            // 30 or more days back.
            if (dateIndex < 0 || dateIndex >= maxDays) {
                // 数字超出了日期范围就舍弃
                continue;
            }
            // Types 1, 2 and 3 fill the green, orange and blue series; other types are ignored.
            if (record.type == 1) {
                points.get(dateIndex).greenValue = record.val;
            } else if (record.type == 2) {
                points.get(dateIndex).orangeValue = record.val;
            } else if (record.type == 3) {
                points.get(dateIndex).blueValue = record.val;
            }
        }
    }
    /**
     * 计算每个日期点在屏幕中的坐标
     */
    private void computePointPositions() {
        int index = 0;
        for (index = 0; index < sampleCount && index < points.size(); index++) {
            //x轴坐标，将宽度分成30份，日期点在单元格右侧。
            points.get(index).xPos = width * ((float)(index + 1) / sampleCount);

            if (points.get(index).greenValue != noValue) {
                // Adds one step on top of the offset from axisBase: with height 300, axisBase 35,
                // step 0.5 and axisRange 5, a value of 36.2 gives 300 - (1.7 / 5) * 300 = 198.
                points.get(index).greenY = height
                        - ((points.get(index).greenValue - axisBase + step) / axisRange) * height;

                // Only the green series gets a touch box, 60 pixels square around the point.
                Rect rect = new Rect((int) points.get(index).xPos - 30,
                        (int) points.get(index).greenY - 30, (int) points
                        .get(index).xPos + 30, (int) points.get(index).greenY + 30);
                points.get(index).bounds = rect;
            }
            if (points.get(index).orangeValue != noValue) {
                points.get(index).orangeY = height
                        - ((points.get(index).orangeValue - axisBase + step) / axisRange) * height;
            }
            if (points.get(index).blueValue != noValue) {
                points.get(index).blueY = height
                        - ((points.get(index).blueValue - axisBase + step) / axisRange) * height;
            }
        }
    }

    /**
     * 计算每个区域横向格子的上下边界
     */
    private void computeGridPositions() {
        int index;
        for (index = 0; index <= gridLines; index++) {
            // With gridLines 10 and height 300 the rows fall at 300, 270, ... down to 0.
            gridY[index] = height - ((float) index / gridLines) * height;
        }

        int i = 0;
        for (; i < sampleCount; i++) {
            slotX[i] = width * ((float) (i + 1) / sampleCount);
        }
    }

}
