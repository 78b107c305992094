/*
 * Per-row click handler that forwards its fixed position to the adapter's listener. The listener
 * is read at click time, so one set later is still used, and a missing one makes the click do
 * nothing.
 */
package com.ixneren.glucose.adapter;

import android.view.View;

/**
 * Add-to-car button handler: reports action 2 for its row.
 */
final class AddShoppingCarClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    private final int position;

    AddShoppingCarClickListener(GoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAction(position, 2);
        }
    }
}
