/*
 * Reports 1 with the response text when resultCode is "0". Any other resultCode gives 4 with the
 * same text, so the caller can read the server's reply. Network failures give 3 with a fixed
 * network-error message.
 */
package com.ixneren.bussiness.cloudapi;

import android.util.Log;

import com.ixneren.net.ResultCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

final class SimpleResultCallBack extends AjaxCallBack {
	private final ResultCallback callback;

	SimpleResultCallBack(ResultCallback callback) {
		this.callback = callback;
	}


	@Override
	public void onFailure(Throwable t, String strMsg) {
		Log.i("cloud", "onFailure: " + strMsg);
		super.onFailure(t, strMsg);
		callback.onResult(3, "网络异常,请检查你的网络配置");
	}

	@Override
	public void onSuccess(Object t) {
		String jsonStr = (String) t;
		Log.i("cloud", "onSuccess: " + jsonStr);
		super.onSuccess(t);
		
		try {
			JSONObject jObject = new JSONObject(jsonStr);
			// get returns the raw value, so only a JSON string "0" matches; a numeric 0 fails
			// String equality and takes the 4 branch.
			if (jObject.get("resultCode").equals("0")) {
				callback.onResult(1, jsonStr);
			} else {
				callback.onResult(4, jsonStr);
			}
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(4, null);
		}  
	}
	
	
}
