/*
 * Shows the user's mall orders. onCreateView inflates the list layout, builds the order adapter
 * over one shared list and attaches the row action listener. It then shows a loading dialog and
 * requests the order list, whose callback fills that list. The action listener and the status
 * callbacks all reach back into orders and orderAdapter, so these must stay the same objects while
 * the view exists.
 */
package com.ixneren.glucose.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixneren.bussiness.cloudapi.MallApi;
import com.ixneren.bussiness.cloudapi.marketbeans.MallOrderInfoApp;
import com.ixneren.common.utils.LoadingDialog;
import com.ixneren.glucose.R;
import com.ixneren.glucose.adapter.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

public final class OrderListFragment extends Fragment {
    View rootView;

    ListView orderListView;

    List<MallOrderInfoApp> orders;

    OrderAdapter orderAdapter;

    LoadingDialog loadingDialog;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods, container, false);
        orderListView = (ListView) rootView.findViewById(R.id.lvGoods);
        orders = new ArrayList();
        orderAdapter = new OrderAdapter(getActivity(), orders);
        orderAdapter.setActionListener(new OrderItemActionListener(this));
        orderListView.setAdapter(orderAdapter);
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.showLoading("\u6B63\u5728\u52A0\u8F7D\u8BA2\u5355\u4FE1\u606F");
        MallApi.listMallOrder(new OrderFetchCallback(this));
        return rootView;
    }
}
