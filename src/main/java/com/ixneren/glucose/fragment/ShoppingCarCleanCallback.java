/*
 * Receives the server's reply to emptying the cart. If the fragment is still attached, it clears
 * the list and totals on success or shows a failure toast otherwise.
 */
package com.ixneren.glucose.fragment;

import android.widget.Toast;

import com.ixneren.net.ResultCallback;

/**
 * Empties the shown shopping car once the server has deleted its entries.
 */
final class ShoppingCarCleanCallback implements ResultCallback {

    final ShoppingCartFragment fragment;

    ShoppingCarCleanCallback(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int result, Object data) {
        // A detached fragment has no Activity to show the toast on, so the reply is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        // Only result 1 counts as success.
        if (result == 1) {
            fragment.cartItems.clear();
            fragment.cartAdapter.notifyDataSetChanged();
            fragment.updateTotals(fragment.cartItems);
        } else {
            Toast.makeText(fragment.getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
        }
    }
}
