/*
 * Turns the add-to-cart response into one ResultCallback call: 1 with the whole response text when
 * resultCode is "0", otherwise 3 with null. Transport failures, and JSON that fails to parse or
 * lacks resultCode, also report 3.
 */
package com.ixneren.bussiness.cloudapi;

import android.util.Log;

import com.ixneren.net.ResultCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class AddShoppingCallBack extends AjaxCallBack {
	private final ResultCallback callback;

	AddShoppingCallBack(ResultCallback callback) {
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
		String jsonStr = (String) t;
		Log.i("cloud", "queryBsRecord onSuccess: " + jsonStr);
		super.onSuccess(t);
		
		try {
			JSONObject jObject = new JSONObject(jsonStr);
			if (jObject.getString("resultCode").equals("0")) {
				// The raw JSON string is passed on unparsed, so the caller must read any fields
				// itself.
				callback.onResult(1, jsonStr);
			} else {
				callback.onResult(3, null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onResult(3, null);
		}  
	}
	
	
}
