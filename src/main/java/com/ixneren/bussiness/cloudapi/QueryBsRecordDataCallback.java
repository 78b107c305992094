/*
 * Handles the queryBsRecord reply. When resultCode is "0" it reads the field named by
 * MallApi.PAY_INFO_KEY as a string and reports it with status 1. Any other code, a transport
 * failure or a parse error reports 3 with null.
 */
package com.ixneren.bussiness.cloudapi;

import android.util.Log;

import com.ixneren.net.ResultCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * queryBsRecord 请求回调，成功时返回响应中的指定字段
 */
final class QueryBsRecordDataCallback extends AjaxCallBack {

    private final ResultCallback callback;

    QueryBsRecordDataCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Log.i("cloud", "queryBsRecord onFailure: " + t);
        super.onFailure(t, strMsg);
        callback.onResult(3, null);
    }

    @Override
    public void onSuccess(Object t) {
        String response = (String) t;
        Log.i("cloud", "queryBsRecord onSuccess: " + response);
        super.onSuccess(response);
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("resultCode");
            if (code.equals("0")) {
                // If an accepted reply lacks this field, getString throws and the catch reports 3,
                // so status 1 is only ever sent together with the field's text.
                String infoStr = json.getString(MallApi.PAY_INFO_KEY);
                callback.onResult(1, infoStr);
            } else {
                callback.onResult(3, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(3, null);
        }
    }

}
