package com.ixneren.glucose.fragment;

import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.marketbeans.MallOrderInfoApp;
import com.ixneren.net.ResultCallback;

/**
 * Removes an order row after the server confirms deletion.
 */
final class OrderDeleteCallback implements ResultCallback {

    private final MallOrderInfoApp order;
    final OrderListFragment fragment;

    OrderDeleteCallback(OrderListFragment fragment, int position) {
        this.fragment = fragment;
        // The order itself is kept, so rows that move while the request is pending do not matter.
        order = fragment.orders.get(position);
    }

    @Override
    public final void onResult(int result, Object data) {
        if (fragment.getActivity() != null) {
            if (result == 1) {
                // Removes the order the request was sent for, wherever its row is now.
                fragment.orders.remove(order);
                fragment.orderAdapter.notifyDataSetChanged();
                return;
            } else {
                // Any result code other than 1 leaves the list unchanged.
                Toast.makeText(fragment.getActivity(), "\u64CD\u4F5C\u5931\u8D25", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
