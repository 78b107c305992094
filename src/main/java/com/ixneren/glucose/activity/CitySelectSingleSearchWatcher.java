/*
 * Search box watcher that reruns CitySelectActivitySingle.filterData on every text change, while
 * the before and after hooks do nothing.
 */
package com.ixneren.glucose.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CitySelectSingleSearchWatcher
    implements TextWatcher
{

    CitySelectSingleSearchWatcher(CitySelectActivitySingle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Passes the whole current text s, not only the changed span from start.
        CitySelectActivitySingle.filterData(activity, s.toString());
    }

    final CitySelectActivitySingle activity;
}
