/*
 * Caches a city row's title, letter header and icon views.
 */
package com.ixneren.glucose.adapter;

import android.widget.TextView;

import loopj.android.image.SmartImageView;

final class InitialIndexViewHolder {
    TextView titleView;
    TextView catalogView;
    SmartImageView iconView;
}
