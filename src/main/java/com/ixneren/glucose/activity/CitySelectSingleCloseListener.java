/*
 * Click listener that closes the CitySelectActivitySingle it holds by calling finish on it for any
 * click.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class CitySelectSingleCloseListener
    implements android.view.View.OnClickListener
{

    CitySelectSingleCloseListener(CitySelectActivitySingle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final CitySelectActivitySingle activity;
}
