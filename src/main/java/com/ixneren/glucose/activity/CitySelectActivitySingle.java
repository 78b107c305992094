/*
 * Shows one alphabetically indexed list of city names loaded by CountyLoader, each tagged with the
 * upper-case first letter of its pinyin. The user can jump by letter through the SideBar or narrow
 * the list by typing in the header's filter box. The letter, item-click, search and close listener
 * classes are each given this activity. filterData, a static method also given the activity, reads
 * cityList, pinyinHelper and pinyinComparator and replaces the adapter's data.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixneren.common.utils.ClearEditText;
import com.ixneren.common.utils.PinyinComparator;
import com.ixneren.common.utils.PinyinHelper;
import com.ixneren.common.utils.SideBar;
import com.ixneren.glucose.R;
import com.ixneren.glucose.adapter.InitialIndexAdapter;
import com.ixneren.glucose.bean.CityBean;
import com.ixneren.glucose.db.CountyLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CitySelectActivitySingle extends Activity {
    InitialIndexAdapter cityAdapter;
    ListView countryListView;

    PinyinHelper pinyinHelper ;
    
    private View headerView;
    private ImageView backButton;
    private TextView titleText;
    private SideBar sideBar;
    private TextView dialogText;
    private ClearEditText filterEdit;
    
    /**
     * Holds the full sorted list. filterData reads it and, for an empty filter, sorts and shows
     * this same list.
     */
    List<CityBean> cityList = new ArrayList<CityBean>(); //所有的城市名称,名称,和拼音形式
    
    PinyinComparator pinyinComparator;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_city);

        headerView = View.inflate(this, R.layout.cityheader,null);
        
        pinyinHelper = PinyinHelper.getInstance();
        pinyinComparator = new PinyinComparator();
        
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        sideBar.setDialogView(dialogText);

        sideBar.setOnLetterChangedListener(new CitySelectSingleLetterListener(this));

        countryListView = (ListView) findViewById(R.id.country_lvcountry);
        // The header is added before setAdapter, so it takes position 0 and the cities start at
        // position 1 in item-click callbacks.
        countryListView.addHeaderView(headerView);
        countryListView.setOnItemClickListener(new CitySelectSingleItemClickListener(this));
        
        filterEdit = (ClearEditText) headerView.findViewById(R.id.filter_edit);
        filterEdit.addTextChangedListener(new CitySelectSingleSearchWatcher(this));
        
        backButton = (ImageView)findViewById(R.id.ivLeft);
        titleText = (TextView)findViewById(R.id.tvTitle);
        TextView dropButton = (TextView)findViewById(R.id.tvRight);
        
        titleText.setText("城市选择");
        
        backButton.setOnClickListener(new CitySelectSingleCloseListener(this));
        
        dropButton.setVisibility(View.GONE);
        
        new ArrayList<CityBean>();
        //字母分配
        cityList = assignLetters(CountyLoader.loadCounties(this));
        
        //根据拼音排序
        Collections.sort(cityList, pinyinComparator);
        cityAdapter = new InitialIndexAdapter(CitySelectActivitySingle.this, cityList);
        countryListView.setAdapter(cityAdapter);
    }

    /**
     * 由城市名称的拼音，分配对应拼音首字母，并赋予CityBean对象
     * @param cityNameList 要分配的所有的城市
     * @return  分配字母完成的城市，默认 城市code为其拼音首字母
     */
    private List<CityBean> assignLetters(List<CityBean> cityNameList){
        for (int i = 0; i < cityNameList.size(); i++) {
            // 根据小写拼音得到每个字段的首字母
            String letter = pinyinHelper.toPinyin(cityNameList.get(i).getCityName()).substring(0, 1).toUpperCase();
            
            if (letter.matches("[A-Z]")) {
                cityNameList.get(i).setCityCode(letter.toUpperCase());
            } else {
                cityNameList.get(i).setCityCode("#");
            }
        }
    return cityNameList;
    }

    /**
     * 按输入的文字或拼音前缀筛选城市，排序后刷新列表
     */
    static void filterData(CitySelectActivitySingle single, String filterStr) {
        List<CityBean> filterList = new ArrayList<CityBean>();
        if (!TextUtils.isEmpty(filterStr)) {
            filterList.clear();
            for (CityBean bean : single.cityList) {
                String name = bean.getCityName();
                // A city stays if the filter text occurs anywhere in its name or if its pinyin
                // starts with the text. Both checks are case-sensitive.
                if (name.indexOf(filterStr) == -1 && !single.pinyinHelper.toPinyin(name).startsWith(filterStr)) {
                    continue;
                }
                filterList.add(bean);
            }
        } else {
            // An empty filter reuses cityList itself, so the sort below reorders the full list in
            // place.
            filterList = single.cityList;
        }
        Collections.sort(filterList, single.pinyinComparator);
        // The adapter receives the filtered, sorted list through setData.
        single.cityAdapter.setData(filterList);
    }
}
