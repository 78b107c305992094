/*
 * Mutable holder for one history query: time range, user name and page, plus the total and curSize
 * paging counters, both starting at 0; toString lists every field except activity.
 */
package com.ixneren.glucose.activity;

final class BsHistoryQueryBean
{

    BsHistoryQueryBean(BsHistoryActivity activity)
    {
        this.activity = activity;
        total = 0;
        curSize = 0;
    }

    @Override
    public final String toString()
    {
        return "QueryHistoryBean [startTime=" + startTime + ", endTime=" + endTime + ", userName=" + userName + ", page=" + page
                + ", total=" + total + ", curSize=" + curSize + "]";
    }

    int curSize;
    String endTime;
    int page;
    String startTime;
    int total;
    final BsHistoryActivity activity;
    String userName;
}
