/*
 * Caches the image and text views of one sub-order row, plus a reference to the adapter that
 * created it.
 */
package com.ixneren.glucose.adapter;

import android.widget.TextView;

import loopj.android.image.SmartImageView;

final class SubOrderViewHolder {
    SmartImageView iconView;
    TextView nameView;
    TextView modelView;
    TextView infoView;
    TextView priceView;

    final SubOrderAdapter adapter;

    SubOrderViewHolder(SubOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
