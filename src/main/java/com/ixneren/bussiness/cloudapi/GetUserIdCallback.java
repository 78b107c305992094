/*
 * Interprets the reply to the code check request. On resultCode "0" it reports status 1 with the
 * returned userid as text. Otherwise it reports status 4 with the message from
 * CloudApi.getCodeAuthErrorMessage. A transport failure reports 3 with the library's message.
 */
package com.ixneren.bussiness.cloudapi;

import android.util.Log;

import com.ixneren.net.ResultCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 验证码验证回调
 */
final class GetUserIdCallback extends AjaxCallBack {

    private final ResultCallback callback;

    GetUserIdCallback(ResultCallback callback) {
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
            String code = json.getString("resultCode");
            if (code == null || !code.equals("0")) {
                callback.onResult(4, CloudApi.getCodeAuthErrorMessage(code));
            } else {
                // A missing or non-integer userid is only logged, so an accepted reply without it
                // reports "0"; for example {"resultCode":"0","userid":42} gives "42".
                int userId = 0;
                try {
                    userId = json.getInt("userid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onResult(1, userId + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(4, null);
        }
    }

}
