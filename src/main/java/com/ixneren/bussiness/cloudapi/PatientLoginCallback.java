/*
 * Handles the login reply and reports status, PatientBean and message to a ResultMessageCallback.
 * On resultCode "0" the patientBean field is read as a string and decoded by Gson. Any other code
 * is turned into text by CloudApi.getLoginErrorMessage.
 */
package com.ixneren.bussiness.cloudapi;

import android.util.Log;

import com.google.gson.Gson;
import com.ixneren.bussiness.cloudapi.rspbean.PatientBean;
import com.ixneren.net.ResultMessageCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class PatientLoginCallback extends
        AjaxCallBack {

    private final ResultMessageCallback callback;

    PatientLoginCallback(ResultMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Log.i("cloud", "onFailure: " + strMsg);
        super.onFailure(t, strMsg);
        callback.onResult(3, null, "网络异常,请检查你的网络配置");
    }

    @Override
    public void onSuccess(Object t) {
        String response = (String) t;
        Log.i("cloud", "onSuccess: " + response);
        super.onSuccess(response);
        try {
            JSONObject json = new JSONObject(response);
            // get returns the raw value, so only a JSON string "0" matches; a numeric 0 compares
            // unequal and takes the error branch, where getString yields "0" and thus an empty
            // message.
            if (json.get("resultCode").equals("0")) {
                String patientBeanString = json.getString("patientBean");
                Gson gson = new Gson();
                PatientBean bean = gson.fromJson(patientBeanString,
                        new PatientBeanTypeToken().getType());
                callback.onResult(1, bean, "");
            } else {
                callback.onResult(4, null,
                        CloudApi.getLoginErrorMessage(json.getString("resultCode")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(4, null, "");
        }
    }

}
