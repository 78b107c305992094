/*
 * Handles the password change reply and always hands back the whole response body. The status is 1
 * only when resultCode is the JSON string "0", and 4 otherwise, including unparseable bodies. A
 * transport failure reports 3 with the library's message.
 */
package com.ixneren.bussiness.cloudapi;

import android.util.Log;

import com.ixneren.net.ResultCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdatePasswordCallback extends
        AjaxCallBack {

    private final ResultCallback callback;

    UpdatePasswordCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Log.i("cloud", "onFailure: " + strMsg);
        super.onFailure(t, strMsg);
        callback.onResult(3, strMsg);
    }

    @Override
    public void onSuccess(Object t) {
        String response = (String) t;
        Log.i("cloud", "onSuccess: " + response);
        super.onSuccess(response);
        try {
            JSONObject json = new JSONObject(response);
            // The raw get means a numeric 0 resultCode compares unequal to "0" and is reported as
            // 4.
            if (json.get("resultCode").equals("0")) {
                callback.onResult(1, response);
            } else {
                callback.onResult(4, response);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(4, response);
        }
    }

}
