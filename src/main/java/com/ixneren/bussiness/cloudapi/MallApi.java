/*
 * Sends the shop requests. Each static method fills a parameter map, usually adding the current
 * user's id taken from the application's resultCode field. It turns the map into a query-string
 * URL with UrlBuilder.buildUrl and posts it with a fresh FinalHttp. The outcome reaches the caller
 * only through the given ResultCallback, via the response handler chosen for each method, which
 * decides what data comes with codes 1, 3 or 4. No mutable state is shared between calls; the
 * static fields hold only endpoint paths.
 */
package com.ixneren.bussiness.cloudapi;

import com.ixneren.bussiness.cloudapi.marketbeans.MallGoodsInfoApp;
import com.ixneren.bussiness.cloudapi.marketbeans.MallOrderInfoApp;
import com.ixneren.bussiness.cloudapi.marketbeans.ReceiveAddressInfoApp;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.net.ResultCallback;
import com.ixneren.net.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public final class MallApi {
	/**
	 * These are endpoint paths joined to the fixed host in every call, and each method uses
	 * exactly one of them.
	 */
	private static String queryReceiveAddressPath = "/mall/queryReceiveAddressList.action";
	private static String addReceiveAddressPath = "/mall/addReceiveAddress.action";
	private static String updateReceiveAddressPath = "/mall/updateReceiveAddress.action";
	private static String deleteReceiveAddressPath = "/mall/deleteReceiveAddress.action";
	private static String listMallGoodsPath = "/mall/listMallGoods.action";
	private static String listMallOrderPath = "/mall/listMallOrder.action";
	private static String addMallOrderPath = "/mall/addMallOrder.action";
	private static String updateMallOrderDelflagPath = "/mall/updateMallOrderInfoOfDelflag.action";
	private static String confirmMallOrderPath = "/mall/confirmMallOrder.action";
	private static String cancelMallOrderPath = "/mall/cancalMallOrder.action";
	private static String addMallShoppingPath = "/mall/addMallShopping.action";
	private static String listMallShoppingPath = "/mall/listMallShopping.action";
	private static String deleteMallShoppingPath = "/mall/deleteMallShopping.action";
		
	static String PAY_INFO_KEY = "payInfo";

	public static void listMallGoods(ResultCallback callback){
		Map<String, String> params = new HashMap<String, String>();
		BloodGuardApplication application = BloodGuardApplication.getInstance();
		// buildUrl sends null values as empty strings, so a null resultCode still produces a
		// request with an empty userid.
		params.put("mallGoodsInfo.userid", application.resultCode);
		String url = UrlBuilder.buildUrl("http://cloud.example", listMallGoodsPath, params);
		// MallGoodsCallBack hands back the whole goods-list JSON text on success.
		AjaxCallBack ajaxCallback = new MallGoodsCallBack(callback);
		FinalHttp fh = new FinalHttp();  
		// Each call builds its own FinalHttp client, and nothing is reused between requests.
		fh.post(url, ajaxCallback);
	}
	
	/**
	 * Puts one unit of the given goods into the cart. Name, image and price are copied from
	 * mallGoods, and the quantity sent is always "1".
	 */
	public static void addMallShopping(MallGoodsInfoApp mallGoods, final ResultCallback<String> callback){
		Map<String, String> params = new HashMap<String, String>();
		BloodGuardApplication application = BloodGuardApplication.getInstance();
		params.put("mallShoppingInfo.userid", application.resultCode);
		// Concatenating with "" turns the id into text.
		params.put("mallShoppingInfo.goodsid", mallGoods.getId() + "");
		params.put("mallShoppingInfo.goodsname", mallGoods.getGoodsname());
		params.put("mallShoppingInfo.goodsimg", mallGoods.getGoodsimg());
		params.put("mallShoppingInfo.goodsnumber", "1");
		params.put("mallShoppingInfo.price", mallGoods.getPrice());

		String url = UrlBuilder.buildUrl("http://cloud.example", addMallShoppingPath, params);
		// On success, AddShoppingCallBack passes the raw response string to callback.
		AjaxCallBack ajaxCallback = new AddShoppingCallBack(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}
	
	/**
	 * mallShoppingIds goes out unchanged as "shoppingids", so the caller must supply it in the
	 * format the server expects. consignee_id is turned into text by concatenation.
	 */
	public static void addMallOrder(MallOrderInfoApp mallOrder, String mallShoppingIds, ResultCallback<String> callback){
		Map<String, String> params = new HashMap<String, String>();
		BloodGuardApplication application = BloodGuardApplication.getInstance();
		params.put("mallOrderInfo.userid", application.resultCode);
		params.put("shoppingids", mallShoppingIds);
		params.put("mallOrderInfo.consignee_id", mallOrder.getConsignee_id() + "");
		params.put("mallOrderInfo.message", mallOrder.getMessage());
		String url = UrlBuilder.buildUrl("http://cloud.example", addMallOrderPath, params);
		AjaxCallBack ajaxCallback = new QueryBsRecordDataCallback(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}
	
	/**
	 * Creates an address for the current user. On success, AddAddressCallBack reports the new
	 * record's id as a string.
	 */
	public static void addReceiveAddress(ReceiveAddressInfoApp address, final ResultCallback<String> callback){
		Map<String, String> params = new HashMap<String, String>();
		BloodGuardApplication application = BloodGuardApplication.getInstance();
		params.put("receiveAddressInfo.userid", application.resultCode);
		params.put("receiveAddressInfo.receivename", address.getReceivename());
		params.put("receiveAddressInfo.mobile", address.getMobile());
		params.put("receiveAddressInfo.address", address.getAddress());
		params.put("receiveAddressInfo.zipcode", address.getZipcode());
		
		// Province, city and area ids and the default flag are always sent as "1", whatever the
		// address holds, both here and in updateReceiveAddress.
		params.put("receiveAddressInfo.provinceid", "1");
		params.put("receiveAddressInfo.cityid", "1");
		params.put("receiveAddressInfo.areaid", "1");
		params.put("receiveAddressInfo.setdefault", "1");
			
		String url = UrlBuilder.buildUrl("http://cloud.example", addReceiveAddressPath, params);
		AjaxCallBack ajaxCallback = new AddAddressCallBack(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}
	
	/**
	 * Identifies the address only by idStr, with no user id. Success arrives as code 1 with an
	 * empty string.
	 */
	public static void deleteReceiveAddress(String idStr, final ResultCallback<String> callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("receiveAddressInfo.id", idStr);
				
		String url = UrlBuilder.buildUrl("http://cloud.example", deleteReceiveAddressPath, params);
		AjaxCallBack ajaxCallback = new DeleteAddressCallBack(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}
	
	/**
	 * Returns the current user's address list as raw JSON text on success.
	 */
	public static void queryReceiveAddressList(ResultCallback<String> callback){
		Map<String, String> params = new HashMap<String, String>();
		BloodGuardApplication application = BloodGuardApplication.getInstance();
		params.put("receiveAddressInfo.userid", application.resultCode);
				
		String url = UrlBuilder.buildUrl("http://cloud.example", queryReceiveAddressPath, params);
		AjaxCallBack ajaxCallback = new QueryAddressListCallBack(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}
	
	/**
	 * Sends the same fields as addReceiveAddress, plus the record id.
	 */
	public static void updateReceiveAddress(ReceiveAddressInfoApp address, final ResultCallback<String> callback){
		Map<String, String> params = new HashMap<String, String>();
		BloodGuardApplication application = BloodGuardApplication.getInstance();
		params.put("receiveAddressInfo.userid", application.resultCode);
		params.put("receiveAddressInfo.id", address.getId() + "");
		params.put("receiveAddressInfo.receivename", address.getReceivename());
		params.put("receiveAddressInfo.mobile", address.getMobile());
		params.put("receiveAddressInfo.address", address.getAddress());
		params.put("receiveAddressInfo.zipcode", address.getZipcode());
		
		params.put("receiveAddressInfo.provinceid", "1");
		params.put("receiveAddressInfo.cityid", "1");
		params.put("receiveAddressInfo.areaid", "1");
		params.put("receiveAddressInfo.setdefault", "1");
			
		String url = UrlBuilder.buildUrl("http://cloud.example", updateReceiveAddressPath, params);
		// SimpleResultCallBack reports server rejections as 4 with the response text and network
		// failures as 3 with a message. The other address calls report null data on failure
		// instead.
		AjaxCallBack ajaxCallback = new SimpleResultCallBack(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}
	
	
	/**
	 * Only the order id is sent, with no user id.
	 */
	public static void updateMallOrderDelflag(String orderIdStr, final ResultCallback<String> callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("mallOrderInfo.orderid", orderIdStr);
				
		String url = UrlBuilder.buildUrl("http://cloud.example", updateMallOrderDelflagPath, params);
		AjaxCallBack ajaxCallback = new DelOrderCallback(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}

	/**
	 * Order listing puts the user id under the mallSubOrderInfo prefix.
	 */
	public static void listMallOrder(ResultCallback<String> callback){
		Map<String, String> params = new HashMap<String, String>();
		BloodGuardApplication application = BloodGuardApplication.getInstance();
		params.put("mallSubOrderInfo.userid", application.resultCode);
		String url = UrlBuilder.buildUrl("http://cloud.example", listMallOrderPath, params);
		// QueryOrdersCallBack passes the whole JSON text on success, so parsing is left to the
		// caller.
		AjaxCallBack ajaxCallback = new QueryOrdersCallBack(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}
	
	/**
	 * Like cancelMallOrder, this identifies the order only by orderIdStr.
	 */
	public static void confirmMallOrder(String orderIdStr, final ResultCallback<String> callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("mallOrderInfo.orderid", orderIdStr);
				
		String url = UrlBuilder.buildUrl("http://cloud.example", confirmMallOrderPath, params);
		AjaxCallBack ajaxCallback = new OrderConfirmCallback(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}
	

	/**
	 * Cart listing reuses QueryOrdersCallBack, so it yields the same raw-JSON-or-null results as
	 * listMallOrder.
	 */
	public static void listMallShopping(ResultCallback<String> callback){
		Map<String, String> params = new HashMap<String, String>();
		BloodGuardApplication application = BloodGuardApplication.getInstance();
		params.put("mallShoppingInfo.userid", application.resultCode);
		String url = UrlBuilder.buildUrl("http://cloud.example", listMallShoppingPath, params);
		AjaxCallBack ajaxCallback = new QueryOrdersCallBack(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}
	
	
	/**
	 * OrderCancelCallBack reports success as 1 with an empty string, not the response text.
	 */
	public static void cancelMallOrder(String orderIdStr, final ResultCallback<String> callback){
		Map<String, String> params = new HashMap<String, String>();
		params.put("mallOrderInfo.orderid", orderIdStr);
				
		String url = UrlBuilder.buildUrl("http://cloud.example", cancelMallOrderPath, params);
		AjaxCallBack ajaxCallback = new OrderCancelCallBack(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}
	
	/**
	 * idListStr is sent verbatim as "idList", and the user id is sent under the
	 * receiveAddressInfo.userid key.
	 */
	public static void deleteMallShopping(String idListStr, final ResultCallback<String> callback){
		Map<String, String> params = new HashMap<String, String>();
		BloodGuardApplication application = BloodGuardApplication.getInstance();
		params.put("receiveAddressInfo.userid", application.resultCode);
		params.put("idList", idListStr);
				
		String url = UrlBuilder.buildUrl("http://cloud.example", deleteMallShoppingPath, params);
		AjaxCallBack ajaxCallback = new DeleteShoppingCallBack(callback);
		FinalHttp fh = new FinalHttp();  
		fh.post(url, ajaxCallback);
	}
}
