/*
 * Holds the views of one goods row, looked up once at inflation, and a reference to the adapter
 * that created it.
 */
package com.ixneren.glucose.adapter;

import android.widget.Button;
import android.widget.TextView;

import loopj.android.image.SmartImageView;

final class GoodsViewHolder {
    SmartImageView iconView;
    TextView nameView;
    TextView modelView;
    TextView infoView;
    TextView priceView;
    Button buyButton;
    Button addCartButton;

    final GoodsAdapter adapter;

    GoodsViewHolder(GoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
