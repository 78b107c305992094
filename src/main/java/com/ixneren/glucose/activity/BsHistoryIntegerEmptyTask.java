/*
 * Runnable holding a BsHistoryIntegerActivity whose run method does nothing, so running it has no
 * effect.
 */
package com.ixneren.glucose.activity;

final class BsHistoryIntegerEmptyTask
    implements Runnable
{

    BsHistoryIntegerEmptyTask(BsHistoryIntegerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
    }

    final BsHistoryIntegerActivity activity;
}
