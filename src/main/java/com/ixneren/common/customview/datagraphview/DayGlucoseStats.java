/*
 * Holds one day's glucose readings in seven time-of-day slots and turns them into chart
 * coordinates. setSlotValue picks a slot from the meal kind and the reading's clock time. findMax
 * and findMin fold the filled slots into a running bound, so a caller can scan many days with one
 * seed. computePositions then maps each filled slot to a y pixel using that shared base and range.
 * The value -1000 marks an empty slot throughout.
 */
package com.ixneren.common.customview.datagraphview;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 每一天的血糖统计
 */
public final class DayGlucoseStats implements Serializable, Comparable {
    float fastingValue = -1000;
    float breakfastValue = -1000;
    float lunchValue = -1000;
    float dinnerValue = -1000;
    float bedtimeValue = -1000;
    float nightValue = -1000;
    float lastValue = -1000;

    /**
     * Seven entries, all starting at -1000 (empty); the index is the slot id chosen in
     * setSlotValue.
     */
    float[] slotValues;
    public float[] slotPositions;
    float startX;

    int sortOrder; // 排序大小关系
    String label; // 显示标签

    /**
     * Groups slot ids: 0, 2 and 4 give 1, slots 1, 3 and 5 give 2, slot 6 gives 3, and any other
     * id gives 0.
     */
    public static int toMealGroup(int mealslot) {
        switch (mealslot) {
            case 1:
                return 2;
            case 3:
                return 2;
            case 5:
                return 2;

            case 0:
                return 1;
            case 2:
                return 1;
            case 4:
                return 1;

            case 6:
                return 3;
        }
        return 0;
    }

    public DayGlucoseStats() {
        slotValues = new float[7];
        for (int i = 0; i < 7; i++) {
            slotValues[i] = -1000;
        }
        slotPositions = new float[7];
    }

    /**
     * Pass the bound found so far as seed; empty slots are skipped, so an all-empty day returns
     * seed unchanged.
     */
    public float findMax(float seed) {
        for (int i = 0; i < 7; i++) {
            if (slotValues[i] != -1000
                    && slotValues[i] > seed) {
                seed = slotValues[i];
            }
        }
        return seed;
    }

    public float findMin(float seed) {
        for (int i = 0; i < 7; i++) {
            if (slotValues[i] != -1000
                    && slotValues[i] < seed) {
                seed = slotValues[i];
            }
        }
        return seed;
    }

    /**
     * Y grows downward, so baseValue lands on the bottom edge: with rectHeight 200, baseValue 4
     * and verticalRange 10, a value of 9 maps to 200 - 0.5 * 200 = 100. Empty slots keep their
     * previous position.
     */
    public void computePositions(float rectHeight, float baseValue, float verticalRange) {
        for (int i = 0; i < 7; i++) {
            if (slotValues[i] > -1000) {
                slotPositions[i] = rectHeight - (slotValues[i] - baseValue) / verticalRange * rectHeight;
            }
        }
    }

    public void setSlotValue(float value, int mealslot, long date) {
        int slotid = 0;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        // minute is a float, so minute / 60 keeps the fraction: 14:30 becomes 14.5, which puts
        // mealslot 2 in slot 3.
        float hour = calendar.get(Calendar.HOUR_OF_DAY);
        float minute = calendar.get(Calendar.MINUTE);
        hour = hour + minute / 60;

        // Mealslot 2 goes to the odd slots and mealslot 1 to the even slots by the 10, 15 and 20
        // o'clock cut-offs, and mealslot 3 always goes to slot 6. Any other mealslot, or an hour
        // of 20 or later, leaves slotid at 0 and writes slot 0.
        if (mealslot == 2) {
            if (hour < 10) {
                slotid = 1;
            } else if (hour < 15) {
                slotid = 3;
            } else if (hour < 20) {
                slotid = 5;
            }
        } else if (mealslot == 1) {
            if (hour < 10) {
                slotid = 0;
            } else if (hour < 15) {
                slotid = 2;
            } else if (hour < 20) {
                slotid = 4;
            }
        } else if (mealslot == 3) {
            slotid = 6;
        }

        slotValues[slotid] = value;
    }

    @Override
    public int compareTo(Object another) {
        DayGlucoseStats b = (DayGlucoseStats) another;
        return this.sortOrder > b.sortOrder ? 1 : -1;
    }


}
