package com.ixneren.glucose.fragment;

import android.widget.Toast;

import com.ixneren.net.ResultCallback;

/**
 * Removes an order row after the server confirms deletion.
 */
final class OrderDeleteCallback implements ResultCallback {

    private final int orderPosition;
    final OrderListFragment fragment;

    OrderDeleteCallback(OrderListFragment orderlistfragment, int i) {
        fragment = orderlistfragment;
        orderPosition = i;
    }

    @Override
    public final void onResult(int i, Object obj) {
        if (fragment.getActivity() != null) {
            if (i == 1) {
                // Removes by the position captured when the request was sent. The list must keep
                // the same order while the request is pending.
                fragment.orders.remove(orderPosition);
                fragment.orderAdapter.notifyDataSetChanged();
                return;
            } else {
                // Any result code other than 1 leaves the list unchanged.
                Toast.makeText(fragment.getActivity(), "\u64CD\u4F5C\u5931\u8D25", 0).show();
                return;
            }
        }
    }
}
