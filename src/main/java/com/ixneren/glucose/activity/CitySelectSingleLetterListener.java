/*
 * Letter index listener that moves the list to the first adapter entry for the chosen letter's
 * first character.
 */
package com.ixneren.glucose.activity;

import com.ixneren.common.utils.OnLetterSelectedListener;

final class CitySelectSingleLetterListener
    implements OnLetterSelectedListener
{

    CitySelectSingleLetterListener(CitySelectActivitySingle activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onLetterSelected(String letter)
    {
        // letter must be non-empty, or charAt(0) throws.
        int position = activity.cityAdapter.getPositionForChar(letter.charAt(0));
        // -1 means no match and the list stays put; otherwise header rows are added, so adapter
        // position 5 with one header selects list row 6.
        if(position != -1)
            activity.countryListView.setSelection(position + activity.countryListView.getHeaderViewsCount());
    }

    final CitySelectActivitySingle activity;
}
