/*
 * Lets the user pick a province, city and county from a local area database, type a street detail,
 * and return both a code string and a readable address to the caller. On start it reads an
 * optional "zone" extra of three "##"-separated codes. It fills the three ListViews level by level
 * with loadProvinces, loadCities and loadCounties, then shows the chosen names in the head views
 * through refreshHeadTexts. The name and code fields are shared with the item-click and button
 * listener classes, which are given this activity. saveAndFinish turns the current codes and names
 * into the result intent.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.glucose.R;
import com.ixneren.glucose.cityselect.AreaDbHelper;
import com.ixneren.glucose.cityselect.CityEntry;
import com.ixneren.glucose.cityselect.CityListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends Activity implements View.OnClickListener {
    ListView provinceList;

    TextView provinceHeadView, cityHeadView, countryHeadView;

    EditText addressEdit;

    TextView addressHeadView;

    CityListAdapter cityAdapter;

    CityListAdapter provinceAdapter;

    CityListAdapter countryAdapter;

    ListView countryList;

    /**
     * Display names of the current province, city and county. A null or empty name means that
     * level has nothing chosen, and refreshHeadTexts shows a placeholder for it.
     */
    String provinceName = null, cityName = null, countryName = null;

    /**
     * Codes of the current selection. saveAndFinish builds the returned zone from these codes, not
     * from the names.
     */
    String selectedProvince, selectedCity, selectedCountry;

    List<CityEntry> countryItems, provinceItems, cityItems;

    ListView cityList;

    /**
     * Replaced by a new helper on every load call, because each load opens and closes its own
     * database.
     */
    private AreaDbHelper dbHelper;

    private SQLiteDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_city_select);

        provinceList = (ListView) findViewById(R.id.lvProvince);
        cityList = (ListView) findViewById(R.id.lvCity);
        countryList = (ListView) findViewById(R.id.lvCountry);
        addressHeadView = (TextView) findViewById(R.id.tvAddressHead);
        addressEdit = (EditText) findViewById(R.id.etAddressInf);
        provinceHeadView = (TextView) findViewById(R.id.tvHeadProvince);
        cityHeadView = (TextView) findViewById(R.id.tvHeadCity);
        countryHeadView = (TextView) findViewById(R.id.tvHeadCountry);

        //标题
        ImageView leftImage = (ImageView) findViewById(R.id.ivLeft);
        TextView title = (TextView) findViewById(R.id.tvTitle);

        //左按钮
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setOnClickListener(new CitySelectCloseListener(this));

        //右按钮
        TextView rightText = (TextView) findViewById(R.id.tvRight);
        rightText.setText("保存");
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new CitySelectReloadListener(this));

       
        title.setText("编辑联系地址");
        
        Intent intent = getIntent();
        // Only a value that splits into exactly three parts preselects anything. String.split
        // drops trailing empty parts, so "p##c##" gives two parts and is ignored, while "p##c##d"
        // sets all three codes.
        String tempZone = intent.getStringExtra("zone");
        if (!TextUtils.isEmpty(tempZone)) {
            String[] currentZone = tempZone.split("##");
            if (currentZone != null && currentZone.length == 3) {
                selectedProvince = currentZone[0];
                selectedCity = currentZone[1];
                selectedCountry = currentZone[2];
            }
        }

        // Provinces are always loaded. Cities load only when a province code is known, and
        // counties only when a city code is also known, because each list's query key comes from
        // the level above.
        provinceName = loadProvinces(selectedProvince);
        if (!TextUtils.isEmpty(selectedProvince)) {
            cityName = loadCities(selectedProvince,selectedCity);
            if(!TextUtils.isEmpty(selectedCity)){
                countryName = loadCounties(selectedCity,selectedCountry);   
            }
        }
       // Runs after the loads, since the names it shows are the values those loads return.
       refreshHeadTexts();
    }
    
    /**
     * 去到一个页面，由顶部head标签中，可以看到当前的选择是否正确
     */
    final void refreshHeadTexts(){
        // Builds the address head from left to right, and each empty level adds a placeholder
        // instead of a name. For example, a province name with no city or county gives the
        // province name followed by " 市 区县(请选择)".
        String tempZoneAddress = "";
        
        if (!TextUtils.isEmpty(provinceName)) {
            provinceHeadView.setText(provinceName);
            tempZoneAddress = provinceName;
        } else {
            provinceHeadView.setText("选择省");
            // With no province, the address head starts with the plain placeholder 省 rather than
            // the 选择省 prompt used in the head view.
            tempZoneAddress = "省";
        }

        if (!TextUtils.isEmpty(cityName)) {
            cityHeadView.setText(cityName);
            tempZoneAddress = tempZoneAddress + cityName;
        } else {
            cityHeadView.setText("选择市");
            tempZoneAddress = tempZoneAddress + " 市";
        }

        if (!TextUtils.isEmpty(countryName)) {
            countryHeadView.setText(countryName);
            tempZoneAddress = tempZoneAddress + countryName;
        } else {
            countryHeadView.setText("选择区县");
            tempZoneAddress = tempZoneAddress + " 区县(请选择)";
        }
        addressHeadView.setText(tempZoneAddress);
    }

    /**
     * 将列表中指定位置的一项设为选中，其余取消选中，并刷新列表
     */
    static void markSelected(CityListAdapter adapter, List<CityEntry> items, int position) {
        // A null adapter or list does nothing. A position outside 0..size-1 clears every item's
        // flag, since no index matches.
        if (adapter != null && items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (i == position) {
                    items.get(i).selected = true;
                } else {
                    items.get(i).selected = false;
                }
            }
            // Notifying makes the list redraw with the new flags.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 把选择的区域编码和地址返回给调用方，并关闭页面
     */
    static void saveAndFinish(CitySelectActivity activity) {
        // zone always has three slots joined by "##", with empty slots for missing levels. Nothing
        // chosen gives "####", province P only gives "P####", P and city C give "P##C##", and all
        // three give "P##C##D".
        String address = "";
        String zone;
        if (!TextUtils.isEmpty(activity.selectedProvince)) {
            String provinceCode = activity.selectedProvince;
            address = activity.provinceName;
            if (!TextUtils.isEmpty(activity.selectedCity)) {
                String cityZone = provinceCode + "##" + activity.selectedCity;
                // The city name is skipped when it equals the province name, so province "X" with
                // city "X" adds "X" only once. The county name is appended directly whenever a
                // county code is set.
                if (activity.cityName != null && !activity.provinceName.equals(activity.cityName)) {
                    address = address + activity.cityName;
                }
                if (!TextUtils.isEmpty(activity.selectedCountry)) {
                    zone = cityZone + "##" + activity.selectedCountry;
                    address = address + activity.countryName;
                } else {
                    zone = cityZone + "##";
                }
            } else {
                zone = provinceCode + "####";
            }
        } else {
            zone = "####";
        }
        // Typed detail text is appended after the region names with no separator.
        String detail = activity.addressEdit.getText().toString();
        String fullAddress = !TextUtils.isEmpty(detail) ? address + detail : address;
        // The result reuses the intent that started this activity, so its other extras travel back
        // along with zone and address.
        Intent intent = activity.getIntent();
        intent.putExtra("zone", zone);
        intent.putExtra("address", fullAddress);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    /**
     * 加载所有省份
     * 
     * @param selectedProvince
     * @return 选中省份的名称
     */
    private String loadProvinces(String selectedProvince) {
        //打开数据库
        dbHelper = new AreaDbHelper(this);
        // The fields dbHelper and database are overwritten here, and the later load calls open and
        // close them the same way.
        dbHelper.openDatabase();

        //获取数据库
        database = dbHelper.getDatabase();

        //加载省份
        provinceItems = new ArrayList<CityEntry>();

        String tempProvinceName = "";
        try {

            // Each row gives its code from the "code" column and its display name from the blob in
            // column index 2, decoded as GBK.
            Cursor cursor = database.rawQuery("select * from province", null);
            cursor.moveToFirst();
            // The loop stops on the last row without reading it. The block after the loop reads
            // that final row, so each row is added once.
            while (!cursor.isLast()) {
                String code = cursor.getString(cursor.getColumnIndex("code"));
                byte[] temp = cursor.getBlob(2);
                String name = new String(temp, "gbk");

                CityEntry bean = new CityEntry();
                bean.setName(name);
                bean.setCode(code);

                // The row whose code equals the requested code is flagged selected, and its name
                // becomes the return value. With no match the result stays empty.
                if (!TextUtils.isEmpty(selectedProvince) && code.equals(selectedProvince)) {
                    bean.selected = true;
                    tempProvinceName = name;
                }

                provinceItems.add(bean);
                cursor.moveToNext();
            }
            String code = cursor.getString(cursor.getColumnIndex("code"));
            byte[] temp = cursor.getBlob(2);
            String name = new String(temp, "gbk");

            CityEntry bean = new CityEntry();
            bean.setName(name);
            bean.setCode(code);

            if (!TextUtils.isEmpty(selectedProvince) && code.equals(selectedProvince)) {
                bean.selected = true;
                tempProvinceName = name;
            }

            provinceItems.add(bean);
            cursor.close();
        } catch (Exception e) {
            // Any failure while reading is printed, and the list keeps the rows read before it.
            e.printStackTrace();
        }
        
        //关闭数据库
        dbHelper.closeDatabase();
        database.close();
        // The adapter is rebuilt from the new list on each call.
        provinceAdapter = new CityListAdapter(CitySelectActivity.this, provinceItems);
        provinceList.setAdapter(provinceAdapter);
        provinceList.setOnItemClickListener(new CitySelectThirdItemClickListener(this));

        return tempProvinceName;
    }

    /**
     * 加载某个省下所有的城市
     * @param provinceCode
     * @param selectCityCode
     * @return
     */
    public final String loadCities(String provinceCode,String selectCityCode) {
        dbHelper = new AreaDbHelper(this);
        dbHelper.openDatabase();
        database = dbHelper.getDatabase();

        // Uses the same read pattern as loadProvinces but filters by parent code. It replaces
        // cityItems and cityAdapter and returns the matched city's name, or an empty string.
        cityItems = new ArrayList<CityEntry>();
        String retName = "";
        try {
            // Only cities whose pcode equals the given province code are loaded, passed as a bound
            // query argument.
            String sql = "select * from city where pcode=?";
            Cursor cur = database.rawQuery(sql, new String[]{provinceCode});
            cur.moveToFirst();
            while (!cur.isLast()) {
                String code = cur.getString(cur.getColumnIndex("code"));
                byte[] temp = cur.getBlob(2);
                String name = new String(temp, "gbk");

                CityEntry bean = new CityEntry();
                bean.setName(name);
                bean.setCode(code);
                
                if (!TextUtils.isEmpty(selectCityCode) && code.equals(selectCityCode)) {
                    bean.selected = true;
                    retName = name;
                }

                cityItems.add(bean);
                cur.moveToNext();
            }
            String code = cur.getString(cur.getColumnIndex("code"));
            byte[] temp = cur.getBlob(2);
            String name = new String(temp, "gbk");

            CityEntry bean = new CityEntry();
            bean.setName(name);
            bean.setCode(code);
            if (!TextUtils.isEmpty(selectCityCode) && code.equals(selectCityCode)) {
                bean.selected = true;
                retName = name;
            }

            cityItems.add(bean);
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        dbHelper.closeDatabase();
        database.close();
        
        //显示每一行
        cityAdapter = new CityListAdapter(this, cityItems);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new CitySelectFirstItemClickListener(this));
        return retName;
    }

    /**
     * 加载某个市下所有的区县
     * @param cityCode
     * @param selectedCountry
     * @return
     */
    public final String loadCounties(String cityCode, String selectedCountry) {
        dbHelper = new AreaDbHelper(this);
        dbHelper.openDatabase();
        database = dbHelper.getDatabase();
        countryItems = new ArrayList<CityEntry>();

        String retName = "";
        try {
            // Counties are the rows of the district table whose pcode matches the city code. They
            // replace countryItems and countryAdapter.
            String sql = "select * from district where pcode=?";
            Cursor cur = database.rawQuery(sql, new String[]{cityCode});
            cur.moveToFirst();
            while (!cur.isLast()) {
                String code = cur.getString(cur.getColumnIndex("code"));
                byte[] temp = cur.getBlob(2);
                String name = new String(temp, "gbk");

                CityEntry bean = new CityEntry();
                bean.setName(name);
                bean.setCode(code);
                
                if (!TextUtils.isEmpty(selectedCountry) && code.equals(selectedCountry)) {
                    bean.selected = true;
                    retName = name;
                }

                countryItems.add(bean);
                cur.moveToNext();

            }
            String code = cur.getString(cur.getColumnIndex("code"));
            byte[] temp = cur.getBlob(2);
            String name = new String(temp, "gbk");

            CityEntry bean = new CityEntry();
            bean.setName(name);
            bean.setCode(code);
            if (!TextUtils.isEmpty(selectedCountry) && code.equals(selectedCountry)) {
                bean.selected = true;
                retName = name;
            }

            countryItems.add(bean);
            cur.close();
        } catch (Exception e) {
        }

        dbHelper.closeDatabase();
        database.close();

        countryAdapter = new CityListAdapter(this, countryItems);
        countryList.setAdapter(countryAdapter);
        countryList.setOnItemClickListener(new CitySelectSecondItemClickListener(this));
        return retName;
    }

    @Override
    public void onClick(View v) {
        // No view id has a case, so any click routed here does nothing.
        switch (v.getId()) {
            default:
                break;
        }
    }
}
