package com.ixneren.glucose.activity;

final class BsHistoryIntegerEmptyTask
    implements Runnable
{

    BsHistoryIntegerEmptyTask(BsHistoryIntegerActivity bshistoryintegeractivity)
    {
        activity = bshistoryintegeractivity;
    }

    /**
     * Does nothing when run, so posting it has no effect.
     */
    @Override
    public final void run()
    {
    }

    final BsHistoryIntegerActivity activity;
}
