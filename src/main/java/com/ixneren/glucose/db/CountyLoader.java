/*
 * Reads distinct city ids and names from the dict_county table of the FinalDb database named CAR,
 * after AreaDbHelper.install prepares the database, and returns them as CityBeans; cityCode is
 * left unset.
 */
package com.ixneren.glucose.db;

import android.content.Context;
import android.os.Environment;

import com.ixneren.glucose.bean.CityBean;
import com.ixneren.glucose.cityselect.AreaDbHelper;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public final class CountyLoader {
	public static final String DATA_DIR = "/data"
			+ Environment.getDataDirectory().getAbsolutePath()
			+ "/com.ixneren.glucose";

	public static List<CityBean> loadCounties(Context context) {
		AreaDbHelper.install(context);
		List<net.tsz.afinal.db.sqlite.DbModel> rows = FinalDb
				.create(context, "CAR").findDbModelListBySQL(
						"select distinct city_id,  city_name from dict_county");
		ArrayList<CityBean> cities = new ArrayList<CityBean>();
		// The loop ends by returning once i reaches the row count, so an empty result yields an
		// empty list.
		for (int i = 0;; i++) {
			if (i >= rows.size())
				return cities;
			CityBean city = new CityBean();
			city.setCityId(rows.get(i).getString("city_id"));
			city.setCityName(rows.get(i).getString("city_name"));
			cities.add(city);
		}
	}
}
