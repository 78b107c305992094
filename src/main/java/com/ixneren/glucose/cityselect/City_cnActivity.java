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
	 * Fills the city spinner with rows of city whose pcode matches. Each call opens its own helper
	 * and closes it before the adapter is set.
	 */
	public final void loadCities(String pcode) {
		this.dbHelper = new AreaDbHelper(this);
		this.dbHelper.openDatabase();
		this.db = this.dbHelper.getDatabase();
		List<CityEntry> localList = new ArrayList<CityEntry>();
		try {
			Cursor localCursor1 = this.db.rawQuery(
					"select * from city where pcode=?", new String[] { pcode });
			int i = localCursor1.getColumnIndex("code");
			// With no rows, isLast stays false and the first read throws, so the catch leaves the
			// list empty. Any exception drops the rows not yet read.
			localCursor1.moveToFirst();
			while (true) {
				boolean bool = localCursor1.isLast();
				if (bool)
					break;
				Object localObject2 = localCursor1.getString(i);
				// Column 2 holds the name as GBK bytes. It is read by position, not name, so the
				// column order of select * must keep the name third.
				byte[] blob = localCursor1.getBlob(2);
				String name = new String(blob, "gbk");
				CityEntry localCity = new CityEntry();
				localCity.setName(name);
				localCity.setCode((String) localObject2);
				localList.add(localCity);
				localCursor1.moveToNext();
			}
			// the loop stops on the last row, so that row is added here
			int k = localCursor1.getColumnIndex("code");
			String code = localCursor1.getString(k);
			byte[] b = localCursor1.getBlob(2);
			String name = new String(b, "gbk");
			CityEntry localCity = new CityEntry();
			localCity.setName(name);
			localCity.setCode(code);
			localList.add(localCity);
			localCursor1.close();
		} catch (Exception localException) {
		}
		// Entries are plain objects, so the spinner needs no open database once the list is built.
		this.dbHelper.closeDatabase();
		this.db.close();

		// A new adapter and listener on every call. A selection in the city spinner then reloads
		// the districts.
		CityAdapter cityAdapter = new CityAdapter(this, localList);
		this.citySpinner.setAdapter(cityAdapter);
		this.citySpinner
				.setOnItemSelectedListener(new CitySelectListener(this));

	}

	/**
	 * Reads district rows the same way as loadCities, but fills the area spinner.
	 */
	public final void loadDistricts(String pcode) {
		this.dbHelper = new AreaDbHelper(this);
		this.dbHelper.openDatabase();
		this.db = this.dbHelper.getDatabase();
		List<CityEntry> localList = new ArrayList<CityEntry>();
		try {
			Cursor localCursor1 = this.db.rawQuery(
					"select * from district where pcode=?", new String[] { pcode });
			int i = localCursor1.getColumnIndex("code");
			localCursor1.moveToFirst();
			while (true) {
				boolean bool = localCursor1.isLast();
				if (bool)
					break;
				Object localObject2 = localCursor1.getString(i);
				byte[] blob = localCursor1.getBlob(2);
				String name = new String(blob, "gbk");
				CityEntry localCity = new CityEntry();
				localCity.setName(name);
				localCity.setCode((String) localObject2);
				localList.add(localCity);
				localCursor1.moveToNext();
			}
			// the loop stops on the last row, so that row is added here
			int k = localCursor1.getColumnIndex("code");
			String code = localCursor1.getString(k);
			byte[] b = localCursor1.getBlob(2);
			String name = new String(b, "gbk");
			CityEntry localCity = new CityEntry();
			localCity.setName(name);
			localCity.setCode(code);
			localList.add(localCity);
			localCursor1.close();
		} catch (Exception localException) {
		}
		this.dbHelper.closeDatabase();
		this.db.close();
		CityAdapter cityAdapter = new CityAdapter(this, localList);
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
		// Provinces load with no filter. A selection then reaches loadCities and loadDistricts
		// through ProvinceSelectListener.
		this.dbHelper = new AreaDbHelper(this);
		this.dbHelper.openDatabase();
		this.db = this.dbHelper.getDatabase();
		List<CityEntry> localList = new ArrayList<CityEntry>();
		try {
			Cursor localCursor1 = this.db.rawQuery(
					"select * from province", null);
			int i = localCursor1.getColumnIndex("code");
			localCursor1.moveToFirst();
			while (true) {
				boolean bool = localCursor1.isLast();
				if (bool)
					break;
				Object localObject2 = localCursor1.getString(i);
				byte[] blob = localCursor1.getBlob(2);
				String name = new String(blob, "gbk");
				CityEntry localCity = new CityEntry();
				localCity.setName(name);
				localCity.setCode((String) localObject2);
				localList.add(localCity);
				localCursor1.moveToNext();
			}
			// the loop stops on the last row, so that row is added here
			int k = localCursor1.getColumnIndex("code");
			String code = localCursor1.getString(k);
			byte[] b = localCursor1.getBlob(2);
			String name = new String(b, "gbk");
			CityEntry localCity = new CityEntry();
			localCity.setName(name);
			localCity.setCode(code);
			localList.add(localCity);
			localCursor1.close();
		} catch (Exception localException) {
		}
		this.dbHelper.closeDatabase();
		this.db.close();
		CityAdapter cityAdapter = new CityAdapter(this, localList);
		this.provinceSpinner.setAdapter(cityAdapter);
		this.provinceSpinner
				.setOnItemSelectedListener(new ProvinceSelectListener(this));

	}
}
