package com.ixneren.bussiness.cloudapi;

import android.util.Log;

import com.google.gson.Gson;
import com.ixneren.net.ResultCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * queryOrders 请求回调
 */
final class QueryOrdersCallback extends AjaxCallBack {

    private final ResultCallback callback;

    QueryOrdersCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Log.i("cloud", "queryOrders onFailure: " + t);
        super.onFailure(t, strMsg);
        callback.onResult(3, null);
    }

    @Override
    public void onSuccess(Object t) {
        String response = (String) t;
        Log.i("cloud", "queryOrders onSuccess: " + response);
        super.onSuccess(response);
        new Gson();
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("resultCode");
            if (code.equals("0")) {
                callback.onResult(1, response);
            } else {
                callback.onResult(3, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(3, null);
        }
    }

}
