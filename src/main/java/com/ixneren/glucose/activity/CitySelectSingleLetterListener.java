package com.ixneren.glucose.activity;

import com.ixneren.common.utils.OnLetterSelectedListener;

final class CitySelectSingleLetterListener
    implements OnLetterSelectedListener
{

    CitySelectSingleLetterListener(CitySelectActivitySingle cityselectactivitysingle)
    {
        activity = cityselectactivitysingle;
    }

    @Override
    public final void onLetterSelected(String s)
    {
        // Only the first character is used, and an empty string throws. -1 means no city under
        // that letter.
        int i = activity.cityAdapter.getPositionForChar(s.charAt(0));
        if(i != -1)
            activity.countryListView.setSelection(i + activity.countryListView.getHeaderViewsCount());
    }

    final CitySelectActivitySingle activity;
}
