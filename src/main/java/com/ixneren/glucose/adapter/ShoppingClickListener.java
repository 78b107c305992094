/*
 * Reports a buy tap for one goods row. onClick forwards the stored position with action 1 to the
 * adapter's listener, or does nothing if no listener is set.
 */
package com.ixneren.glucose.adapter;

import android.view.View;

final class ShoppingClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    private final int position;

    ShoppingClickListener(GoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAction(position, 1);
        }
    }
}
