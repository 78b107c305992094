/*
 * Stores and reads the signed-in account, the last glucose value and the registration time in the
 * Android SharedPreferences file named "test", opened private to the app. Each static method opens
 * that file anew from its Context, so the methods share state only through the file. They spell
 * keys as literals rather than using the key fields, so editing a field alone changes no stored
 * key.
 */
package com.ixneren.common;

import android.content.Context;
import android.content.SharedPreferences;
import com.ixneren.common.account.AccountInfo;

/**
 * 本地记忆帮助类
 */
public final class PrefsHelper {

	//用户名称
	private final String userNameKey= "userName";
	//用户密码
	private final String passWordKey= "passWord";
	
	private final String idKey= "id";
	//最近一次测试血糖值
	private final String lastTestValueKey= "lastTestValue";
	
	private final String bkCodeKey = "bkCode";
	//注册时间
	private final String registDayKey = "registDay";
	private final String bsMacKey = "bsMac";
	private final String bsMacIsSendKey = "bsMacIsSend";
	
	private final String lastValueKey = "lastValue";
	
	private final String timeBoundKey = "timeBound";
	
	private final String trialTimeKey = "trialTime";
	
	 
	static PrefsHelper instance;
	
	/**
	 * Creates the instance on the first call and returns that same one afterwards.
	 */
	public static PrefsHelper getInstance() {
		if (instance == null) {
			instance = new PrefsHelper();
		}
		return instance;
	}
	public static void saveAccount(Context context, String userName, String passWord, String id){
		SharedPreferences shp = context.getSharedPreferences("test", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shp.edit();
		editor.putString("userName", userName);
		editor.putString("passWord", passWord);
		editor.putString("id", id);
		// commit writes synchronously and returns whether it succeeded; that result is ignored
		// here.
		editor.commit();
	}
	
	/**读取账号信息*/
	public static AccountInfo loadAccount(Context context){
		SharedPreferences shp = context.getSharedPreferences("test", Context.MODE_PRIVATE);
		AccountInfo ai = new AccountInfo();
		// Missing keys come back as empty strings, so after clearAccount the fields hold "" rather
		// than null.
		ai.userName = shp.getString("userName", "");
		ai.password = shp.getString("passWord", "");
		ai.userId = shp.getString("id", "");
		return ai;
	}
	
	/**清除账号信息*/
	public static void clearAccount(Context context){
		SharedPreferences shp = context.getSharedPreferences("test", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shp.edit();
		editor.remove("userName");
		editor.remove("passWord");
		editor.remove("id");
		editor.commit();
	}
	
	public static void clearAll(Context context){
		SharedPreferences shp = context.getSharedPreferences("test", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shp.edit();
		// Removes every key in the file, including registDay and lastTestValue, not only the
		// account.
		editor.clear();
		editor.commit();
	}
	
	/**返回最后一次测量结果*/
	public static float getLastTestValue(Context context) {
		SharedPreferences shp = context.getSharedPreferences("test", Context.MODE_PRIVATE);
		// Returns -1f when no value was ever stored under this key.
		return shp.getFloat("lastTestValue", -1f);
	}
	
	/**保存注册日期*/
	public static void saveRegistDay(Context context) {
		SharedPreferences shp = context.getSharedPreferences("test", Context.MODE_PRIVATE);
		// Stores the current time in milliseconds and overwrites any earlier value on each call.
		shp.edit().putLong("registDay", System.currentTimeMillis()).commit();
	}
	
}
