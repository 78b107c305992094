/*
 * Handles the registration reply for CloudApi.register. successValue holds the auth code passed in
 * there and is returned with status 1 on resultCode "0". Other codes give status 4 with
 * CloudApi.getRegisterErrorMessage text, and a transport failure gives 3 with a fixed message.
 */
package com.ixneren.bussiness.cloudapi;

import android.util.Log;

import com.ixneren.net.ResultCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterCallback extends AjaxCallBack {

    private final ResultCallback callback;
    private final String successValue;

    RegisterCallback(ResultCallback callback, String successValue) {
        this.callback = callback;
        this.successValue = successValue;
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Log.i("cloud", "onFailure: " + strMsg);
        super.onFailure(t, strMsg);
        callback.onResult(3, "网络异常,请检查你的网络配置");
    }

    @Override
    public void onSuccess(Object t) {
        String response = (String) t;
        Log.i("cloud", "onSuccess: " + response);
        super.onSuccess(response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.get("resultCode").equals("0")) {
                callback.onResult(1, successValue);
            } else {
                callback.onResult(4,
                        CloudApi.getRegisterErrorMessage(json.getString("resultCode")));
            }
        } catch (JSONException e) {
            // A reply that is not JSON or lacks resultCode reports 4 with null, unlike a rejected
            // code, which always carries a string.
            e.printStackTrace();
            callback.onResult(4, null);
        }
    }

}
