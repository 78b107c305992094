package com.ixneren.glucose.activity;

import android.view.View;

final class CitySelectReloadListener
    implements android.view.View.OnClickListener
{

    CitySelectReloadListener(CitySelectActivity cityselectactivity)
    {
        activity = cityselectactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Delegates to the activity's static reload, passing the held activity.
        CitySelectActivity.saveAndFinish(activity);
    }

    final CitySelectActivity activity;
}
