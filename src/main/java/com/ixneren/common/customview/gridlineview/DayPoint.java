/*
 * Holds one day's three chart values with their computed pixel positions, filled and read by
 * ChartModel and TemperView.
 */
package com.ixneren.common.customview.gridlineview;

import android.graphics.Rect;

import java.io.Serializable;

/**
 * 每一天的体温
 * {@link com.ixneren.bussiness.cloudapi.rspbean.BsRecord}
 */
public final class DayPoint implements Serializable, Comparable {
    /**
     * -1000 means no reading and must equal ChartModel.noValue.
     */
    float greenValue = -1000;
    float orangeValue = -1000;
    float blueValue = -1000;

    float greenY;
    float orangeY;
    float blueY;

    float xPos;
    int dayIndex; // 排序大小关系
    String dateLabel; // 显示标签
    Rect bounds;

    @Override
    public int compareTo(Object another) {
        DayPoint point = (DayPoint) another;
        // Orders by dayIndex only.
        return Integer.compare(this.dayIndex, point.dayIndex);
    }
}
