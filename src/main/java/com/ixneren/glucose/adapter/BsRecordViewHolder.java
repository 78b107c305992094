/*
 * Caches the four text views of one record row, plus the adapter that created it.
 */
package com.ixneren.glucose.adapter;

import android.widget.TextView;

final class BsRecordViewHolder {
    TextView dateView;
    TextView timeView;
    TextView sectionView;
    TextView valueView;

    final BsRecordAdapter adapter;

    BsRecordViewHolder(BsRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
