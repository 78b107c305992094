/*
 * Shows a short toast for the outcome of one add-to-cart request. GoodsItemActionListener creates
 * one per request and passes in the fragment and the goods item, so either message can name that
 * item.
 */
package com.ixneren.glucose.fragment;

import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.marketbeans.MallGoodsInfoApp;
import com.ixneren.net.ResultCallback;

final class AddToCartCallback implements ResultCallback {

    private final MallGoodsInfoApp goods;
    final GoodsListFragment fragment;

    AddToCartCallback(GoodsListFragment fragment, MallGoodsInfoApp goods) {
        this.fragment = fragment;
        this.goods = goods;
    }

    @Override
    public final void onResult(int result, Object data) {
        // A toast needs the activity as its context, so nothing is shown once the fragment has
        // lost its activity.
        if (fragment.getActivity() != null) {
            // Only result code 1 counts as success; every other code takes the failure branch.
            if (result == 1) {
                // The message starts with the item name. Concatenation turns a null name into
                // "null" rather than throwing.
                Toast.makeText(fragment.getActivity(), goods.getGoodsname() + "\u6210\u529F\u52A0\u5165\u8D2D\u7269\u8F66", Toast.LENGTH_SHORT).show();
                return;
            } else {
                Toast.makeText(fragment.getActivity(), goods.getGoodsname() + "\u52A0\u5165\u8D2D\u7269\u8F66\u5931\u8D25\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u540E\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            return;
        }
    }
}
