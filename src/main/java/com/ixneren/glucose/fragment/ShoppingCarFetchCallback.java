/*
 * Receives the cart-fetch reply, a JSON object with a rows array and a total. If the fragment is
 * attached, it loads the rows into the fragment's cart list and recomputes the totals. Any other
 * outcome ends in a retry toast.
 */
package com.ixneren.glucose.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixneren.bussiness.cloudapi.marketbeans.GoodsInShoppingCar;
import com.ixneren.net.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the shopping car fetch result into the fragment's list and refreshes the totals.
 */
final class ShoppingCarFetchCallback implements ResultCallback {

    final ShoppingCartFragment fragment;

    ShoppingCarFetchCallback(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int result, Object data) {
        // The dialog is hidden first, before the attached check, so it never outlives the reply.
        fragment.loadingDialog.hideLoading();
        if (fragment.getActivity() != null) {
            if (result == 1) {
                try {
                    JSONObject json = new JSONObject((String) data);
                    String rows = json.getString("rows");
                    // The total is read only so that a reply without an integer total throws and
                    // reaches the failure toast.
                    json.getInt("total");
                    List<GoodsInShoppingCar> list = new Gson().fromJson(rows,
                            new TypeToken<List<GoodsInShoppingCar>>() { }.getType());
                    // The adapter holds this same list, so it is replaced in place.
                    fragment.cartItems.clear();
                    fragment.cartItems.addAll(list);
                    fragment.cartAdapter.notifyDataSetChanged();
                    fragment.updateTotals(fragment.cartItems);
                    // This return skips the toast below, which every path without success reaches.
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(fragment.getActivity(), "获取购物车失败，请切换页面刷新重试", Toast.LENGTH_SHORT).show();
        }
    }
}
