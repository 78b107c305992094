/*
 * Handles the goods list response for GoodsListFragment. It hides the loading dialog and parses
 * the rows array with Gson. It then appends the goods to the fragment's shared list and refreshes
 * the adapter. A JSON error or a result code other than 1 leads to the same failure toast.
 */
package com.ixneren.glucose.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.ixneren.net.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class GoodsFetchCallback implements ResultCallback {

    final GoodsListFragment fragment;

    GoodsFetchCallback(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int result, Object data) {
        String response = (String) data;
        // Runs before the attachment check, so the loading dialog closes on every outcome.
        fragment.loadingDialog.hideLoading();
        if (fragment.getActivity() != null) {
            if (result == 1) {
                try {
                    JSONObject json = new JSONObject(response);
                    String rows = json.getString("rows");
                    // The total value is thrown away, but a missing or non-integer total still
                    // throws JSONException and so leads to the failure toast.
                    json.getInt("total");
                    Gson gson = new Gson();
                    List list = gson.fromJson(rows, (new GoodsListTypeToken(this)).getType());
                    fragment.goods.addAll(list);
                    fragment.goodsAdapter.notifyDataSetChanged();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(fragment.getActivity(), "\u83B7\u53D6\u5546\u54C1\u5931\u8D25\uFF0C\u8BF7\u5207\u6362\u9875\u9762\u5237\u65B0\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
        }
    }
}
