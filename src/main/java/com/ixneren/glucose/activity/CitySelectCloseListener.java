/*
 * Click listener that ends the CitySelectActivity it holds by calling finish, regardless of which
 * view was clicked.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class CitySelectCloseListener
    implements android.view.View.OnClickListener
{

    CitySelectCloseListener(CitySelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final CitySelectActivity activity;
}
