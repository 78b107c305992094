/*
 * Handles the user lookup reply. On a string resultCode "0" the patientBean field is decoded by
 * Gson with QueryUserInfoTypeToken and passed on with status 1. Every other outcome, including
 * transport failure, reports 3 with null, so the caller gets no error text.
 */
package com.ixneren.bussiness.cloudapi;

import android.util.Log;

import com.google.gson.Gson;
import com.ixneren.bussiness.cloudapi.rspbean.PatientBean;
import com.ixneren.net.ResultCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 查询用户详细信息回调
 */
final class QueryUserInfoCallback extends AjaxCallBack {

    private final ResultCallback callback;

    QueryUserInfoCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        Log.i("cloud", "queryUserInf onFailure : \n" + t);
        callback.onResult(3, null);
    }

    @Override
    public void onSuccess(Object t) {
        String response = (String) t;
        Log.i("cloud", "queryUserInf onSuccess : \n" + response);
        super.onSuccess(response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.get("resultCode").equals("0")) {
                String patientBeanString = json.getString("patientBean");
                Gson gson = new Gson();
                PatientBean bean = gson.fromJson(patientBeanString,
                        new QueryUserInfoTypeToken().getType());
                callback.onResult(1, bean);
            } else {
                callback.onResult(3, null);
            }
        } catch (Exception e) {
            // The catch takes any Exception, so a Gson decoding error in the patientBean text also
            // ends here instead of escaping the callback.
            callback.onResult(3, null);
            e.printStackTrace();
        }
    }

}
