package com.ixneren.glucose.fragment;

import com.ixneren.bussiness.cloudapi.MallApi;
import com.ixneren.bussiness.cloudapi.marketbeans.MallGoodsInfoApp;
import com.ixneren.glucose.adapter.OnGoodsActionListener;

/**
 * Handles per-item actions from GoodsAdapter. Any action code other than 2 is ignored.
 */
final class GoodsItemActionListener implements OnGoodsActionListener {

    final GoodsListFragment fragment;

    GoodsItemActionListener(GoodsListFragment goodslistfragment) {
        fragment = goodslistfragment;
    }

    @Override
    public final void onAction(int i, int j) {
        // action 2 adds the goods at position i to the shopping car
        if (j == 2) {
            // The position is used as-is. Unlike the click listener, there is no check here for
            // negative positions.
            MallGoodsInfoApp mallgoodsinfoapp = fragment.goods.get(i);
            // Passes the item itself, not its position, so the result message can still name it.
            MallApi.addMallShopping(mallgoodsinfoapp, new AddToCartCallback(fragment, mallgoodsinfoapp));
        }
    }
}
