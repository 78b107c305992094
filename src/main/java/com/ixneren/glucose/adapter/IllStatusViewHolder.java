/*
 * Caches the icon and label of one status cell, plus the adapter that built it.
 */
package com.ixneren.glucose.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class IllStatusViewHolder {
    ImageView iconView;
    TextView labelView;
    final IllStatusAdapter adapter;

    IllStatusViewHolder(IllStatusAdapter adapter) {
        this.adapter = adapter;
    }
}
