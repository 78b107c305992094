/*
 * Caches the image, text and button views of one cart row, looked up once at inflation, plus the
 * adapter that created it.
 */
package com.ixneren.glucose.adapter;

import android.widget.Button;
import android.widget.TextView;

import loopj.android.image.SmartImageView;

final class ShoppingCarViewHolder {
    SmartImageView iconView;
    TextView nameView;
    TextView modelView;
    TextView infoView;
    TextView priceView;
    Button buyButton;
    Button addCartButton;

    final ShoppingCarAdapter adapter;

    ShoppingCarViewHolder(ShoppingCarAdapter adapter) {
        this.adapter = adapter;
    }
}
