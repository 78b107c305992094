/*
 * Sends blood-sugar records to the cloud service and queries them back, building a query-string
 * URL with UrlBuilder and posting it with FinalHttp. Upload outcomes reach callback through
 * UploadBsRecordCallBack, which returns no data. Queries go through QueryBsRecordCallBack, which
 * returns the whole JSON text.
 */
package com.ixneren.bussiness.cloudapi;

import android.text.TextUtils;

import com.ixneren.bussiness.cloudapi.rspbean.BsRecord;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.net.ResultCallback;
import com.ixneren.net.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public final class BloodSugarApi {
	private static String uploadPath = "/patient/uploadBloodSugar.action";
	private static String queryPath = "/patient/queryBloodSugarList.action";
	
	public static void uploadRecord(BsRecord bs, ResultCallback callback){
		BloodGuardApplication application = BloodGuardApplication.getInstance();
		// When the application's isResultOk() returns true, the upload is skipped and callback is
		// never invoked.
		if(application.isResultOk()){
			return;
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("bsBean.loginName", bs.loginName);
		// The numeric type and val are turned into text by concatenating them with "".
		params.put("bsBean.type", bs.type + "");
		params.put("bsBean.val", bs.val + "");
		params.put("bsBean.uploadTime", bs.uploadTime);
		String url = UrlBuilder.buildUrl("http://cloud.example", uploadPath, params);
		AjaxCallBack ajaxCallback = new UploadBsRecordCallBack(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}
	
	public static void queryRecords(String loginName, String startDate, String endDate, int page, ResultCallback callback){
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("bsBean.loginName", loginName);
		// TextUtils.isEmpty treats null and "" alike, so either one leaves that date bound out of
		// the request entirely.
		if(!TextUtils.isEmpty(startDate)){
			params.put("bsBean.dynamicFields.startDate", startDate);
		}
		if(!TextUtils.isEmpty(endDate)){
			params.put("bsBean.dynamicFields.endDate", endDate);
		}
		
		// Page 0 or below omits the page parameter; for example, page 2 sends page=2.
		if(page > 0){
			params.put("page", page + "");
		}
		String url = UrlBuilder.buildUrl("http://cloud.example", queryPath, params);
		AjaxCallBack ajaxCallback = new QueryBsRecordCallBack(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}
	
}
