/*
 * Click listener that closes the BsHistoryIntegerActivity it was built with by calling finish on
 * it, for any clicked view.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class BsHistoryIntegerCloseListener
    implements android.view.View.OnClickListener
{

    BsHistoryIntegerCloseListener(BsHistoryIntegerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final BsHistoryIntegerActivity activity;
}
