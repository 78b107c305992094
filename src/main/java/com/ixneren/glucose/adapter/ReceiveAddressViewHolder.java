/*
 * Caches the three text views and the check marker of one address row, plus a reference to the
 * adapter that created it.
 */
package com.ixneren.glucose.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ReceiveAddressViewHolder {
    TextView nameText;
    TextView phoneText;
    TextView addressText;
    ImageView checkedIcon;

    final ReceiveAddressAdapter adapter;

    ReceiveAddressViewHolder(ReceiveAddressAdapter adapter) {
        this.adapter = adapter;
    }
}
