/*
 * Click listener that finishes the MarketActivity it was built with for any clicked view.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class MarketCloseListener
    implements android.view.View.OnClickListener
{

    MarketCloseListener(MarketActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final MarketActivity activity;
}
