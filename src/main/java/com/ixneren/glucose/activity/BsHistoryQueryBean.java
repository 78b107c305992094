package com.ixneren.glucose.activity;

/**
 * Query parameters and paging counters. total and curSize start at 0, and total is later set from
 * the server reply.
 */
final class BsHistoryQueryBean
{

    BsHistoryQueryBean(BsHistoryActivity bshistoryactivity)
    {
        activity = bshistoryactivity;
        total = 0;
        curSize = 0;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("QueryHistoryBean [startTime=")).append(startTime).append(", endTime=").append(endTime).append(", userName=").append(userName).append(", page=").append(page).append(", total=").append(total).append(", curSize=").append(curSize).append("]").toString();
    }

    int curSize;
    String endTime;
    int page;
    String startTime;
    int total;
    final BsHistoryActivity activity;
    String userName;
}
