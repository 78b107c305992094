/*
 * Shows the mall goods list. onCreateView builds the list view and adapter over one shared goods
 * list and wires row clicks and row actions to their listener classes. It then shows a loading
 * dialog and starts the fetch whose callback fills the list. The listeners and callbacks read
 * these package-private fields directly, so the fields are all set before the fetch starts.
 */
package com.ixneren.glucose.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixneren.bussiness.cloudapi.MallApi;
import com.ixneren.bussiness.cloudapi.marketbeans.MallGoodsInfoApp;
import com.ixneren.common.utils.LoadingDialog;
import com.ixneren.glucose.R;
import com.ixneren.glucose.adapter.GoodsAdapter;

import java.util.ArrayList;
import java.util.List;

public final class GoodsListFragment extends Fragment {
    List<MallGoodsInfoApp> goods;

    GoodsAdapter goodsAdapter;

    ListView goodsListView;

    LoadingDialog loadingDialog;

    View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods, container, false);
        goodsListView = (ListView) rootView.findViewById(R.id.lvGoods);
        // The adapter and every callback use this one list instance; assigning a new list later
        // would leave the adapter showing the old one.
        goods = new ArrayList();
        goodsAdapter = new GoodsAdapter(getActivity(), goods);
        goodsAdapter.setOnGoodsActionListener(new GoodsItemActionListener(this));
        goodsListView.setAdapter(goodsAdapter);
        goodsListView.setOnItemClickListener(new GoodsItemClickListener(this));
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.showLoading("\u6B63\u5728\u52A0\u8F7D\u5546\u54C1\u4FE1\u606F");
        MallApi.listMallGoods(new GoodsFetchCallback(this));
        return rootView;
    }
}
