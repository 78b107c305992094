/*
 * Builds and opens the region database. install creates both databases from the bundled text file
 * on first use, and openDatabase then opens the area database for getDatabase, which returns null
 * until then. closeDatabase releases it.
 */
package com.ixneren.glucose.cityselect;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * 省市区数据库：首次打开时由随应用发布的 assets/area.txt 建立。
 * 表 province(id, code, name)、city(id, code, name, pcode)、district(id, code, name, pcode)，
 * 名称以 GBK 字节存放；城市同时写入 CAR 库的 dict_county(city_id, city_name)，供城市列表使用。
 */
public final class AreaDbHelper {

	static final String AREA_DB = "area.db";
	static final String COUNTY_DB = "CAR";

	private final Context context;
	private SQLiteDatabase database;

	public AreaDbHelper(Context context) {
		this.context = context;
	}

	public void openDatabase() {
		install(context);
		// install runs first so the file and its tables exist before the file is opened.
		database = context.openOrCreateDatabase(AREA_DB, Context.MODE_PRIVATE, null);
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void closeDatabase() {
		if (database != null) {
			database.close();
		}
	}

	/** 两个库不存在时由数据文件建立 */
	public static synchronized void install(Context context) {
		// Synchronized so that two callers in the process cannot both find the file missing and
		// load it twice. Only the area database's file is checked; when it exists, the CAR
		// database is not touched either.
		if (context.getDatabasePath(AREA_DB).exists()) {
			return;
		}
		SQLiteDatabase area = context.openOrCreateDatabase(AREA_DB, Context.MODE_PRIVATE, null);
		SQLiteDatabase county = context.openOrCreateDatabase(COUNTY_DB, Context.MODE_PRIVATE, null);
		area.execSQL("create table if not exists province (id integer primary key, code text, name blob)");
		area.execSQL("create table if not exists city (id integer primary key, code text, name blob, pcode text)");
		area.execSQL("create table if not exists district (id integer primary key, code text, name blob, pcode text)");
		county.execSQL("create table if not exists dict_county (city_id text, city_name text)");
		Charset gbk = Charset.forName("gbk");
		// One transaction a database: the list has thousands of rows.
		area.beginTransaction();
		county.beginTransaction();
		// Each line reads table|code|name with an optional fourth field for pcode. For example,
		// city|X|Y|Z gives a city row (X, GBK bytes of Y, Z) and a dict_county row (X, Y).
		try (BufferedReader in = new BufferedReader(
				new InputStreamReader(context.getAssets().open("area.txt"), "UTF-8"))) {
			String line;
			while ((line = in.readLine()) != null) {
				String[] f = line.split("\\|");
				// Lines with fewer than three fields are skipped, blank lines included.
				if (f.length < 3) {
					continue;
				}
				ContentValues row = new ContentValues();
				row.put("code", f[1]);
				row.put("name", f[2].getBytes(gbk));
				if (f.length > 3) {
					row.put("pcode", f[3]);
				}
				// The first field is used directly as the table name.
				area.insert(f[0], null, row);
				if ("city".equals(f[0])) {
					ContentValues c = new ContentValues();
					c.put("city_id", f[1]);
					// dict_county keeps the name as plain text, unlike the GBK blob stored in the
					// area tables.
					c.put("city_name", f[2]);
					county.insert("dict_county", null, c);
				}
			}
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		area.setTransactionSuccessful();
		area.endTransaction();
		county.setTransactionSuccessful();
		county.endTransaction();
		county.close();
		area.close();
	}
}
