/*
 * Maps a response's resultCode to a ResultCallback result. "0" gives 1 with "0". Any other code
 * gives 4 with whatever CloudApi.getVerCodeErrorMessage returns for it. Transport failures report
 * 3 with the library's strMsg.
 */
package com.ixneren.bussiness.cloudapi;

import android.util.Log;

import com.ixneren.net.ResultCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

final class ResultCodeCallBack extends AjaxCallBack {
	private final ResultCallback callback;

	ResultCodeCallBack(ResultCallback callback) {
		this.callback = callback;
	}


	@Override
	public void onFailure(Throwable t, String strMsg) {
		Log.i("cloud", "onFailure: " + strMsg);
		super.onFailure(t, strMsg);

		// This handler forwards the failure message instead of null, unlike most handlers in this
		// package.
		callback.onResult(3, strMsg);
	}

	@Override
	public void onSuccess(Object t) {
		String jsonStr = (String) t;
		Log.i("cloud", "onSuccess: " + jsonStr);
		super.onSuccess(t);
		
		String resultCode = null;
		try {
			JSONObject jObject = new JSONObject(jsonStr);
			resultCode = jObject.getString("resultCode");
			if(resultCode != null && resultCode.equals("0")){
				callback.onResult(1, resultCode);
			}
			else {
				callback.onResult(4, CloudApi.getVerCodeErrorMessage(resultCode));
			}
		} catch (Exception e) {
			e.printStackTrace();
			callback.onResult(4, null);
		}
		
	}
	
	
}
