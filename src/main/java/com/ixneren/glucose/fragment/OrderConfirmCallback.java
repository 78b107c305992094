/*
 * Completes a confirm request for one order. On result code 1 it sets the kept order's status to 4
 * and refreshes the adapter; on any other code it shows a failure toast. It does nothing after the
 * fragment loses its activity.
 */
package com.ixneren.glucose.fragment;

import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.marketbeans.MallOrderInfoApp;
import com.ixneren.net.ResultCallback;

final class OrderConfirmCallback implements ResultCallback {

    private final MallOrderInfoApp order;
    final OrderListFragment fragment;

    OrderConfirmCallback(OrderListFragment fragment, int position) {
        this.fragment = fragment;
        // The order itself is kept, so rows that move while the request is pending do not matter.
        order = fragment.orders.get(position);
    }

    @Override
    public final void onResult(int result, Object data) {
        if (fragment.getActivity() != null) {
            if (result == 1) {
                // With status 4, the row's next op 2 in OrderItemActionListener sends the
                // delete-flag request.
                order.setOrderstatus(4);
                fragment.orderAdapter.notifyDataSetChanged();
                return;
            } else {
                Toast.makeText(fragment.getActivity(), "\u64CD\u4F5C\u5931\u8D25", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
