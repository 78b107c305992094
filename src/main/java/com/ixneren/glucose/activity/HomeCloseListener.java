/*
 * Click listener that finishes the HomeActivity it was built with whenever any view it is set on
 * is clicked.
 */
package com.ixneren.glucose.activity;

import android.view.View;

final class HomeCloseListener
    implements android.view.View.OnClickListener
{

    HomeCloseListener(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

    final HomeActivity activity;
}
