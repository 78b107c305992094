/*
 * Carries out the per-row order actions raised by the order adapter. Op 1 opens the detail screen
 * with the row's order. Op 2 branches on the order's status: 1 starts payment, 2 sends a cancel
 * request, 3 a confirm request, 4 a delete-flag request, and 5 only shows a toast. The request
 * callbacks change the order's status or remove it from the shared list once the server answers.
 */
package com.ixneren.glucose.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.MallApi;
import com.ixneren.bussiness.cloudapi.marketbeans.MallOrderInfoApp;
import com.ixneren.glucose.activity.OrderDetailActivity;
import com.ixneren.glucose.activity.PayActivity;
import com.ixneren.glucose.adapter.OrderActionListener;
import com.ixneren.glucose.bean.TextFieldsBean;

final class OrderItemActionListener implements OrderActionListener {

    final OrderListFragment fragment;

    OrderItemActionListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOrderAction(int position, int op) {
        // action 1 opens the order details, action 2 runs the step for the order's current status
        if (op == 1) {
            // A negative position is ignored; otherwise it must be a valid index into the
            // fragment's order list.
            if (position >= 0) {
                Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_detail", fragment.orders.get(position));
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            }
        } else
        if (op == 2 && position >= 0) {
            // A status outside 1 to 5 falls into default and does nothing.
            switch (fragment.orders.get(position).getOrderstatus()) {
                default:
                    break;

                case 1:
                    MallOrderInfoApp order = fragment.orders.get(position);
                    // Payment gets a text bean built from the order's count, amount, id and
                    // receiver description rather than the order object.
                    TextFieldsBean payInfo = new TextFieldsBean();
                    // Passed as text. For example, a total count of 3 and an amount of 59.8 give
                    // goodsCount "3" and totalAmount "59.8".
                    payInfo.goodsCount = String.valueOf(order.getProd_total_num());
                    payInfo.totalAmount = String.valueOf(order.getProd_total_amt());
                    payInfo.orderInfo = order.getOrderid();
                    payInfo.receiver = order.getReceiverDsc();
                    Intent intent = new Intent(fragment.getActivity(), PayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order_ex", payInfo);
                    intent.putExtras(bundle);
                    // Started for a result with request code 1001; OrderListFragment's
                    // onActivityResult only calls the superclass, so the list is not refreshed
                    // here after payment.
                    fragment.startActivityForResult(intent, 1001);
                    break;

                case 2:
                    // The callback keeps the row's order, not its position, to update the list
                    // later.
                    MallApi.cancelMallOrder(fragment.orders.get(position).getOrderid(), new OrderCancelCallback(fragment, position));
                    break;

                case 3:
                    // After a successful confirm the callback sets status 4, so the next op 2 on
                    // this row sends the delete-flag request.
                    MallApi.confirmMallOrder(fragment.orders.get(position).getOrderid(), new OrderConfirmCallback(fragment, position));
                    break;

                case 4:
                    MallApi.updateMallOrderDelflag(fragment.orders.get(position).getOrderid(), new OrderDeleteCallback(fragment, position));
                    break;

                case 5:
                    Toast.makeText(fragment.getActivity(), "\u6682\u4E0D\u652F\u6301\u6B64\u64CD\u4F5C\uFF0C\u5982\u6709\u9700\u8981\u8BF7\u8054\u7CFB\u5BA2\u670D", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
