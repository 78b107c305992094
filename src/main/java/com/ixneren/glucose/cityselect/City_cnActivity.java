/*
 * Fills three linked spinners for province, city and district from an area database opened through
 * AreaDbHelper, reading rows into CityEntry lists shown by CityAdapter. onCreate loads all
 * provinces; ProvinceSelectListener then calls loadCities and loadDistricts with the province
 * code, and CitySelectListener calls loadDistricts with the city code. The listeners store the
 * chosen names in selectedProvince, selectedCity and selectedArea, which AreaSelectListener joins
 * into a toast. Each load opens the database, queries it and closes it before setting the adapter.
 */
package com.ixneren.glucose.cityselect;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Spinner;

import com.ixneren.glucose.R;

import java.util.ArrayList;
import java.util.List;

public class City_cnActivity extends Activity {
	private AreaDbHelper dbHelper;

	private SQLiteDatabase db;
	private Spinner provinceSpinner = null;
	private Spinner citySpinner = null;
	private Spinner areaSpinner = null;
	String selectedProvince = null;
	String selectedCity = null;
	String selectedArea = null;

	/**
	 * Needs onCreate to have run, since citySpinner is found there; only city rows whose pcode
	 * column equals the given code are loaded.
	 */
	public final void loadCities(String pcode) {
		this.dbHelper = new AreaDbHelper(this);
		this.dbHelper.openDatabase();
		this.db = this.dbHelper.getDatabase();
		List<CityEntry> entries = new ArrayList<CityEntry>();
		try {
			Cursor cursor = this.db.rawQuery(
					"select * from city where pcode=?", new String[] { pcode });
			int codeColumn = cursor.getColumnIndex("code");
			// Rows are read until the cursor sits on the last one, and that row is read after the
			// loop. With no rows, isLast is false, so the first getString throws; the empty catch
			// then leaves entries empty and the spinner shows nothing.
			cursor.moveToFirst();
			while (true) {
				if (cursor.isLast())
					break;
				String code = cursor.getString(codeColumn);
				// The name is read from column index 2 as raw bytes and decoded as GBK, while the
				// code column is found by name.
				byte[] blob = cursor.getBlob(2);
				String name = new String(blob, "gbk");
				CityEntry entry = new CityEntry();
				entry.setName(name);
				entry.setCode(code);
				entries.add(entry);
				cursor.moveToNext();
			}
			// the loop stops on the last row, so that row is added here
			int k = cursor.getColumnIndex("code");
			String code = cursor.getString(k);
			byte[] b = cursor.getBlob(2);
			String name = new String(b, "gbk");
			CityEntry entry = new CityEntry();
			entry.setName(name);
			entry.setCode(code);
			entries.add(entry);
			cursor.close();
		} catch (Exception e) {
		}
		// The database is closed whether or not the query threw, because the catch swallows any
		// Exception.
		this.dbHelper.closeDatabase();
		this.db.close();

		// A new adapter and listener are set on each call, replacing the previous city list.
		CityAdapter cityAdapter = new CityAdapter(this, entries);
		this.citySpinner.setAdapter(cityAdapter);
		this.citySpinner
				.setOnItemSelectedListener(new CitySelectListener(this));

	}

	/**
	 * Same steps as loadCities, but over the district table, filling areaSpinner; pcode is a
	 * province code when called from ProvinceSelectListener and a city code when called from
	 * CitySelectListener.
	 */
	public final void loadDistricts(String pcode) {
		this.dbHelper = new AreaDbHelper(this);
		this.dbHelper.openDatabase();
		this.db = this.dbHelper.getDatabase();
		List<CityEntry> entries = new ArrayList<CityEntry>();
		try {
			Cursor cursor = this.db.rawQuery(
					"select * from district where pcode=?", new String[] { pcode });
			int codeColumn = cursor.getColumnIndex("code");
			cursor.moveToFirst();
			while (true) {
				if (cursor.isLast())
					break;
				String code = cursor.getString(codeColumn);
				byte[] blob = cursor.getBlob(2);
				String name = new String(blob, "gbk");
				CityEntry entry = new CityEntry();
				entry.setName(name);
				entry.setCode(code);
				entries.add(entry);
				cursor.moveToNext();
			}
			// the loop stops on the last row, so that row is added here
			int k = cursor.getColumnIndex("code");
			String code = cursor.getString(k);
			byte[] b = cursor.getBlob(2);
			String name = new String(b, "gbk");
			CityEntry entry = new CityEntry();
			entry.setName(name);
			entry.setCode(code);
			entries.add(entry);
			cursor.close();
		} catch (Exception e) {
		}
		this.dbHelper.closeDatabase();
		this.db.close();
		CityAdapter cityAdapter = new CityAdapter(this, entries);
		this.areaSpinner.setAdapter(cityAdapter);
		this.areaSpinner
				.setOnItemSelectedListener(new AreaSelectListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select);
		this.provinceSpinner = ((Spinner) findViewById(R.id.spinner1));
		this.citySpinner = ((Spinner) findViewById(R.id.spinner2));
		this.areaSpinner = ((Spinner) findViewById(R.id.spinner3));
		this.provinceSpinner.setPrompt("省");
		this.citySpinner.setPrompt("城市");
		this.areaSpinner.setPrompt("地区");
		this.dbHelper = new AreaDbHelper(this);
		this.dbHelper.openDatabase();
		this.db = this.dbHelper.getDatabase();
		List<CityEntry> entries = new ArrayList<CityEntry>();
		// Loads every province row without a filter, using the same last-row loop and empty-result
		// handling as loadCities.
		try {
			Cursor cursor = this.db.rawQuery(
					"select * from province", null);
			int codeColumn = cursor.getColumnIndex("code");
			cursor.moveToFirst();
			while (true) {
				if (cursor.isLast())
					break;
				String code = cursor.getString(codeColumn);
				byte[] blob = cursor.getBlob(2);
				String name = new String(blob, "gbk");
				CityEntry entry = new CityEntry();
				entry.setName(name);
				entry.setCode(code);
				entries.add(entry);
				cursor.moveToNext();
			}
			// the loop stops on the last row, so that row is added here
			int k = cursor.getColumnIndex("code");
			String code = cursor.getString(k);
			byte[] b = cursor.getBlob(2);
			String name = new String(b, "gbk");
			CityEntry entry = new CityEntry();
			entry.setName(name);
			entry.setCode(code);
			entries.add(entry);
			cursor.close();
		} catch (Exception e) {
		}
		this.dbHelper.closeDatabase();
		this.db.close();
		CityAdapter cityAdapter = new CityAdapter(this, entries);
		this.provinceSpinner.setAdapter(cityAdapter);
		this.provinceSpinner
				.setOnItemSelectedListener(new ProvinceSelectListener(this));

	}
}
