/*
 * Handles the verification code reply. A transport failure reports 3 with the library's message,
 * and resultCode "0" reports 1 with an empty string. Any other code is passed back raw with status
 * 4, for example "4" rather than a mapped message.
 */
package com.ixneren.bussiness.cloudapi;

import android.util.Log;

import com.ixneren.net.ResultCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

final class SendCodeCallback extends AjaxCallBack {

    private final ResultCallback callback;

    SendCodeCallback(ResultCallback callback) {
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
            // A body that is not JSON or has no resultCode reports 4 with null.
            JSONObject json = new JSONObject(response);
            String code = json.getString("resultCode");
            if (code == null || !code.equals("0")) {
                callback.onResult(4, code);
            } else {
                callback.onResult(1, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(4, null);
        }
    }

}
