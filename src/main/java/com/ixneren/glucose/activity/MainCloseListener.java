/*
 * Click listener that finishes the MainActivity it was built with for any clicked view.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class MainCloseListener
    implements android.view.View.OnClickListener
{

    MainCloseListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final MainActivity activity;
}
