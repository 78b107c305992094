/*
 * Handles the order list response for OrderListFragment. It hides the loading dialog and parses
 * the rows array with Gson. It then replaces the contents of the fragment's order list and
 * refreshes the adapter. A JSON error and a result code other than 1 show different toasts, and a
 * detached fragment gets nothing beyond the hidden dialog.
 */
package com.ixneren.glucose.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.ixneren.net.ResultCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderFetchCallback implements ResultCallback {

    final OrderListFragment fragment;

    OrderFetchCallback(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int result, Object data) {
        String response = (String) data;
        fragment.loadingDialog.hideLoading();
        if (fragment.getActivity() != null) {
            if (result == 1) {
                try {
                    JSONObject json = new JSONObject(response);
                    String rows = json.getString("rows");
                    // The value is thrown away, but a missing or non-integer total throws and
                    // leads to the parse-error toast.
                    json.getInt("total");
                    Gson gson = new Gson();
                    List list = gson.fromJson(rows, (new OrderListTypeToken(this)).getType());
                    // Clearing and then adding in place keeps the list instance that the adapter
                    // and the action callbacks index into.
                    fragment.orders.clear();
                    fragment.orders.addAll(list);
                    fragment.orderAdapter.notifyDataSetChanged();
                    return;
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getActivity(), "\u672A\u83B7\u53D6\u5230\u4F60\u7684\u8BA2\u5355\u4FE1\u606F", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(fragment.getActivity(), "\u83B7\u53D6\u8BA2\u5355\u5931\u8D25\uFF0C\u8BF7\u5207\u6362\u9875\u9762\u5237\u65B0\u91CD\u8BD5", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
