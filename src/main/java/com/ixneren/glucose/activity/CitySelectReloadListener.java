package com.ixneren.glucose.activity;

import android.view.View;

final class CitySelectReloadListener
    implements android.view.View.OnClickListener
{

    CitySelectReloadListener(CitySelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // Delegates to the activity's static saveAndFinish, passing the held activity.
        CitySelectActivity.saveAndFinish(activity);
    }

    final CitySelectActivity activity;
}
