/*
 * Runnable that scrolls the activity's graphScroll view horizontally to a stored offset, clamping
 * negatives to 0.
 */
package com.ixneren.glucose.activity;

final class BsHistoryScrollTask
    implements Runnable
{

    BsHistoryScrollTask(BsHistoryActivity activity, int scrollX)
    {
        this.activity = activity;
        this.scrollX = scrollX;
    }

    @Override
    public final void run()
    {
        // A scrollX of -30 scrolls to 0, while 120 stays 120.
        activity.graphScroll.scrollTo(scrollX <= 0 ? 0 : scrollX, 0);
    }

    final BsHistoryActivity activity;
    private final int scrollX;
}
