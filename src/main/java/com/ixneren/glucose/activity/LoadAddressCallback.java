/*
 * Turns the address query reply into a list. Gson parses the rows field of the JSON body into
 * addresses, which are handed to SelectAddressActivity; a failure code or malformed JSON shows a
 * toast instead.
 */
package com.ixneren.glucose.activity;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixneren.bussiness.cloudapi.marketbeans.ReceiveAddressInfoApp;
import com.ixneren.net.ResultCallback;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询结果回调函数
 */
final class LoadAddressCallback implements ResultCallback {
	final SelectAddressActivity activity;
	LoadAddressCallback(SelectAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int code, Object result) {
		String data = (String) result;
		if (code == 1) {
			try {
				JSONObject jo = new JSONObject(data);
				String rows = jo.getString("rows");
				// The value is discarded; the call only makes a missing or non-integer total fail
				// the parse.
				jo.getInt("total");
				Type type = new AddressListTypeToken(this).getType();
				List<ReceiveAddressInfoApp> addressList = new Gson().fromJson(rows, type);
				SelectAddressActivity.setAddressList(activity, addressList);
				// Returning here skips the shared failure toast below.
				return;
			} catch (JSONException | JsonSyntaxException e) {
				e.printStackTrace();
			}
		}
		Toast.makeText(activity, "未获取到联系人", Toast.LENGTH_SHORT).show();
	}

}
