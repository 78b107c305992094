/*
 * Builds a request URL by joining host and path, then appending each map entry as key=value
 * followed by the fixed key and version parameters.
 */
package com.ixneren.net;

import android.util.Log;

import com.ixneren.common.utils.DateUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Map.Entry;

public final class UrlBuilder {
	
	public static String buildUrl(String host, String path, Map<String, String> params){		
		String url = host + path + "?";
		if(params != null) {
			for(Entry<String, String> entry : params.entrySet()) {
				try {
					String value = (entry.getValue() != null) ? entry.getValue() : "";
					// Only values are UTF-8 form-encoded, and keys are added as given. For
					// example, {a: "x y"} gives "?a=x+y&key=...", and a null value becomes "a=&".
					url += entry.getKey() + "=" + URLEncoder.encode(value, "utf-8") + "&";
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
		        
			}
		}
		url = url + "key=YOUR_API_KEY&version=" + DateUtils.getVersion();
		// Only host and path are logged, so parameter values stay out of the log.
		Log.i("cloud", "buildUrl: " + host + path);
		return url;
	}
}
