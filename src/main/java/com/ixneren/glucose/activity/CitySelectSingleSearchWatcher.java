package com.ixneren.glucose.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Only onTextChanged acts; the other two callbacks are empty.
 */
final class CitySelectSingleSearchWatcher
    implements TextWatcher
{

    CitySelectSingleSearchWatcher(CitySelectActivitySingle cityselectactivitysingle)
    {
        activity = cityselectactivitysingle;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Filters on every change with the full current text; a cleared field passes an empty
        // string.
        CitySelectActivitySingle.filterData(activity, charsequence.toString());
    }

    final CitySelectActivitySingle activity;
}
