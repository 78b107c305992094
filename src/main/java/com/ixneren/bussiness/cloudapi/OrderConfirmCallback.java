/*
 * Turns the reply to an order confirmation into a ResultCallback status: 1 with an empty string
 * when resultCode is "0", and 3 with null for any other code, a transport failure, or a body that
 * is not valid JSON.
 */
package com.ixneren.bussiness.cloudapi;

import android.util.Log;

import com.ixneren.net.ResultCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认回调
 */
final class OrderConfirmCallback extends AjaxCallBack {

    private final ResultCallback callback;

    OrderConfirmCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Log.i("cloud", "orderConfirm onFailure: " + t);
        super.onFailure(t, strMsg);
        callback.onResult(3, null);
    }

    @Override
    public void onSuccess(Object t) {
        String response = (String) t;
        Log.i("cloud", "orderConfirm onSuccess: " + response);
        super.onSuccess(response);
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("resultCode");
            // Android's JSONObject.getString coerces numbers to text, so a numeric 0 and the
            // string "0" both count as success here.
            if (code.equals("0")) {
                callback.onResult(1, "");
            } else {
                callback.onResult(3, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(3, null);
        }
    }

}
