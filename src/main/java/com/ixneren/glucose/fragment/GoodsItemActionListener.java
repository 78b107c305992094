/*
 * Turns a row action raised by the goods adapter into an add-to-cart request, passing the chosen
 * item and a new AddToCartCallback to the mall API.
 */
package com.ixneren.glucose.fragment;

import com.ixneren.bussiness.cloudapi.MallApi;
import com.ixneren.bussiness.cloudapi.marketbeans.MallGoodsInfoApp;
import com.ixneren.glucose.adapter.OnGoodsActionListener;

final class GoodsItemActionListener implements OnGoodsActionListener {

    final GoodsListFragment fragment;

    GoodsItemActionListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAction(int position, int action) {
        // action 2 adds the goods at that position to the shopping car
        if (action == 2) {
            // Position indexes the fragment's goods list, the same list the adapter displays.
            MallGoodsInfoApp goods = fragment.goods.get(position);
            MallApi.addMallShopping(goods, new AddToCartCallback(fragment, goods));
        }
    }
}
