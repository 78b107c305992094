/*
 * Shows up to 60 days of blood sugar records for the signed-in account as a scrollable graph or as
 * a list, switched by two tabs. onCreate builds one BsHistoryQueryBean and calls requestRecords.
 * requestRecords hands that bean, with this activity, to BsHistoryQueryCallback. onRecordsLoaded
 * takes the same bean, merges each page into the shared records list and rebuilds the graph. It
 * then requests the next page until its limits are reached. The records list is shared by
 * reference with the list adapter, so sorting and de-duplicating it changes what the list shows.
 * showAverages fills the month and week labels from a JSON object. refreshAverages only stores
 * per-type averages in fields.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.bussiness.cloudapi.BloodSugarApi;
import com.ixneren.bussiness.cloudapi.rspbean.BsRecord;
import com.ixneren.common.PrefsHelper;
import com.ixneren.common.account.AccountInfo;
import com.ixneren.common.customview.datagraphview.GraphData;
import com.ixneren.common.customview.datagraphview.DataGraphView;
import com.ixneren.common.utils.AppInitializer;
import com.ixneren.common.utils.DateUtils;
import com.ixneren.common.utils.LogUtils;
import com.ixneren.glucose.BloodGuardApplication;
import com.ixneren.glucose.R;
import com.ixneren.glucose.adapter.BsRecordAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 血糖记录历史
 *
 */
public class BsHistoryActivity extends Activity implements View.OnClickListener {
	
	int currentPage = 0;
	int pageSize = 0;
	/**
	 * 数据图形化显示/列表显示切换控件
	 */
	TextView graphTab;
	TextView tableTab;
	/**
	 * 使用图形化显示时界面容器
	 */
	LinearLayout graphContainer;
	/**
	 * 使用列表方式显示时界面容器
	 */
	LinearLayout tableContainer;
	/**
	 * 血糖历史列表
	 */
	ListView historyList;
	/**
	 * 本月平均血糖信息控件
	 */
	TextView avgBeforeDinnerMonth;
	TextView avgAfterDinnerMonth;
	TextView avgBeforeSleepMonth;
	
	/**
	 * 7天内平均血糖信息控件
	 */
	TextView avgBeforeDinnerWeek;
	TextView avgAfterDinnerWeek;
	TextView avgBeforeSleepWeek;
	
	/**
	 * 三种状态平均血糖
	 */
	float beforeDinnerAvg ;
	float afterDinnerAvg;
	float beforeSleepAvg;
	
	BsRecordAdapter historyAdapter;
	
	/**
	 * 血糖记录
	 */
	List<BsRecord> records;
	
	HorizontalScrollView graphScroll;
	RelativeLayout graphWrapper;
	View maskView;
	/**
	 * 血糖曲线视图
	 */
	DataGraphView graphView;
	/**
	 * 血糖曲线数据
	 */
	GraphData graphData;
	
	/**
	 * Notifies the adapter first because it reads the same records list. It then sums val per
	 * record type: 1 for before dinner, 2 for after dinner, 3 for before sleep; any other type is
	 * ignored. Each sum is divided by its count, so type-1 values 5.0 and 7.0 give beforeDinnerAvg
	 * 6.0. A type with no records keeps its previous average, which is 0 until first set. The
	 * averages are stored but not written to any label here.
	 */
	final void refreshAverages() {
		historyAdapter.notifyDataSetChanged();
		List<BsRecord> recordList = records;
        if(recordList != null) {
            int beforeDinnerCount = 0;
            int afterDinnerCount = 0;
            int beforeSleepCount = 0;
            double beforeDinnerTotal = 0;
            double afterDinnerTotal = 0;
            double sleepTotal = 0;
            for(int i = 0; i < recordList.size(); i++) {
                if(recordList.get(i).type == 1) {
                    beforeDinnerTotal += recordList.get(i).val;
                    beforeDinnerCount++;
                } else if(recordList.get(i).type == 2) {
                    afterDinnerTotal += recordList.get(i).val;
                    afterDinnerCount++;
                } else if(recordList.get(i).type == 3) {
                    sleepTotal += recordList.get(i).val;
                    beforeSleepCount++;
                }
            }
            
            if(beforeDinnerCount > 0) {
                beforeDinnerAvg = (float)(beforeDinnerTotal / beforeDinnerCount);
            }
            if(afterDinnerCount > 0) {
                afterDinnerAvg = (float)(afterDinnerTotal / afterDinnerCount);
            }
            if(beforeSleepCount > 0) {
                beforeSleepAvg = (float)(sleepTotal / beforeSleepCount);
            }
        }
	}
	
	/**
	 * 合并新获取的记录，刷新曲线，未取完时继续请求下一页
	 */
	static void onRecordsLoaded(BsHistoryActivity activity, BsHistoryQueryBean queryBean, List<BsRecord> list) {
		// A null or empty page does nothing. Because no next request is sent in that case, paging
		// stops there.
		if(list != null && !list.isEmpty()) {
			activity.records.addAll(list);
			Collections.sort(activity.records);
			// 去掉上传时间相同的相邻记录
			for(int i = activity.records.size() - 1; i > 0; i--) {
				// The loop walks backwards so that remove(i) never shifts an index still to be
				// visited. Only records that end up next to each other after the sort are
				// compared.
				if(activity.records.get(i).uploadTime.equals(activity.records.get(i - 1).uploadTime)) {
					activity.records.remove(i);
				}
			}
			// Half the screen width is the first argument to GraphData. AppInitializer.init must
			// have run in onCreate before this is read.
			float halfWidth = AppInitializer.screenWidth / 2.0F;
			if(activity.records == null || activity.records.size() <= 0) {
				Toast.makeText(activity, "未获取到历史数据", Toast.LENGTH_SHORT).show();
			}
			// The scroll offset is taken before the graph is rebuilt and resized.
			// BsHistoryScrollTask is posted so that it runs after the new layout.
			int scrollX = activity.graphScroll.getScrollX();
			activity.graphData = new GraphData((int) halfWidth, activity.records);
			Log.i("recordView", activity.graphData + " # " + activity.graphData.height);
			// The graph view and its wrapper are both sized to the data's contentWidth by height,
			// so the horizontal scroll range follows the number of records.
			activity.graphView.setLayoutParams(new RelativeLayout.LayoutParams(
					(int) activity.graphData.contentWidth, (int) activity.graphData.height));
			activity.graphView.setData(activity.graphData);
			// Labels are added to graphWrapper, not to the graph view, so they sit in the same
			// scrolling container as the graph.
			activity.graphView.addLabels(activity.graphWrapper);
			activity.graphWrapper.setLayoutParams(new RelativeLayout.LayoutParams(
					(int) activity.graphData.contentWidth, (int) activity.graphData.height));
			// The mask runs from the left edge to the first grid x position, at full graph height.
			activity.maskView.setLayoutParams(new RelativeLayout.LayoutParams(
					(int) activity.graphData.gridXs[0], (int) activity.graphData.height));
			activity.graphScroll.post(new BsHistoryScrollTask(activity, scrollX));
			// Besides the averages, this also refreshes the list, because refreshAverages notifies
			// the adapter.
			activity.refreshAverages();
			// curSize adds raw page sizes, counted before duplicates are removed. The next
			// page is requested only after this one is merged. Paging goes on while curSize is
			// below total and below 500. For example, with total 1200 and 100 per page,
			// it stops after the fifth page.
			queryBean.curSize += list.size();
			queryBean.page++;
			if(queryBean.curSize < queryBean.total && queryBean.curSize < 500) {
				activity.requestRecords(queryBean);
			}
		}
	}
	
	/**
	 * 显示月/周平均血糖
	 */
	static void showAverages(BsHistoryActivity activity, JSONObject object) {
		// Each key is read in its own try block, so a missing or non-numeric key leaves only that
		// value at 0.0 and prints the stack trace. The other values are still read. Values are
		// shown through DateUtils.formatDecimal, with no unit appended.
		double beforeDinnerMonth = 0.0;
		try {
			beforeDinnerMonth = object.getDouble("cQOfMonthval");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		double afterDinnerMonth = 0.0;
		try {
			afterDinnerMonth = object.getDouble("cHOfMonthVal");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		double beforeSleepMonth = 0.0;
		try {
			beforeSleepMonth = object.getDouble("sQHOfMonthVal");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		double beforeDinnerWeek = 0.0;
		try {
			beforeDinnerWeek = object.getDouble("cQOfWeekVal");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		double afterDinnerWeek = 0.0;
		try {
			afterDinnerWeek = object.getDouble("cHOfWeekVal");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		double beforeSleepWeek = 0.0;
		try {
			beforeSleepWeek = object.getDouble("sQOfWeekVal");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.avgBeforeDinnerMonth.setText("餐前月平均:" + DateUtils.formatDecimal(beforeDinnerMonth));
		activity.avgAfterDinnerMonth.setText("餐后月平均:" + DateUtils.formatDecimal(afterDinnerMonth));
		activity.avgBeforeSleepMonth.setText("睡前月平均:" + DateUtils.formatDecimal(beforeSleepMonth));
		activity.avgBeforeDinnerWeek.setText("餐前周平均:" + DateUtils.formatDecimal(beforeDinnerWeek));
		activity.avgAfterDinnerWeek.setText("餐后周平均:" + DateUtils.formatDecimal(afterDinnerWeek));
		activity.avgBeforeSleepWeek.setText("睡前周平均:" + DateUtils.formatDecimal(beforeSleepWeek));
	}
	
	/**
	 * The same queryBean travels through every page request, so page and curSize persist
	 * across callbacks.
	 */
	private void requestRecords(final BsHistoryQueryBean queryBean) {
		LogUtils.log("recordView", queryBean.toString());
		// The page comes from the bean, which starts at 1 and is increased by onRecordsLoaded. The
		// callback keeps this activity and the bean so the next page can be chained.
		BloodSugarApi.queryRecords(queryBean.userName, 
				queryBean.startTime, queryBean.endTime, queryBean.page, 
				new BsHistoryQueryCallback(this, queryBean));
	}
	
	/**
	 * 切换图形/列表显示
	 */
	private void switchTab(boolean isGraph) {
		// The selected state marks the active tab. Only one container is visible at a time, and
		// GONE removes the other from layout.
		if(isGraph) {
			graphTab.setSelected(true);
			tableTab.setSelected(false);
		} else {
			graphTab.setSelected(false);
			tableTab.setSelected(true);
		}
		
		if(isGraph) {
			graphContainer.setVisibility(View.VISIBLE);
			tableContainer.setVisibility(View.GONE);
		} else {
			graphContainer.setVisibility(View.GONE);
			tableContainer.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View view) {
		// Clicks from any view other than the two tabs are ignored.
		switch (view.getId()) {
		case R.id.tvSwitchGraph:
			switchTab(true);
			break;
		case R.id.tvSwitchTable:
			switchTab(false);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bs_history_graph);
		graphTab = (TextView)findViewById(R.id.tvSwitchGraph);
		tableTab = (TextView)findViewById(R.id.tvSwitchTable);
		graphTab.setOnClickListener(this);
		tableTab.setOnClickListener(this);
		
		graphContainer = (LinearLayout)findViewById(R.id.llRecordGraphContainer);
		tableContainer = (LinearLayout)findViewById(R.id.llRecordTableContainer);
		
		historyList = (ListView)findViewById(R.id.lvHistory);
		historyList.setHeaderDividersEnabled(true);
        historyList.setFooterDividersEnabled(true);
		
		avgBeforeDinnerMonth = (TextView)findViewById(R.id.tvAveBeforeDinnerMon);
        avgAfterDinnerMonth = (TextView)findViewById(R.id.tvAveAfterDinnerMon);
        avgBeforeSleepMonth = (TextView)findViewById(R.id.tvAveBeforeSleepMon);
		
        avgBeforeDinnerWeek = (TextView)findViewById(R.id.tvAveBeforeDinnerWeek);
        avgAfterDinnerWeek = (TextView)findViewById(R.id.tvAveAfterDinnerWeek);
        avgBeforeSleepWeek = (TextView)findViewById(R.id.tvAveBeforeSleepWeek);
        
		// Runs during onCreate, before any request is sent, because onRecordsLoaded reads
		// AppInitializer.screenWidth.
		AppInitializer.init(this);

		graphScroll = (HorizontalScrollView)findViewById(R.id.hsFigure);
		graphWrapper = (RelativeLayout)findViewById(R.id.rlReaderContainer);
		graphView = (DataGraphView)findViewById(R.id.tvFigure);
		
		maskView = findViewById(R.id.vMask);
		ImageView leftView = (ImageView)findViewById(R.id.ivLeft);
		TextView titleView = (TextView)findViewById(R.id.tvTitle);
		leftView.setVisibility(View.VISIBLE);
		leftView.setOnClickListener(new HistoryCancelListener(this));
		titleView.setText("数据管理");
		
		// Created before the adapter and before the first request. The adapter and onRecordsLoaded
		// work on this same list object.
		records = new ArrayList<BsRecord>();
		historyAdapter = new BsRecordAdapter(this, records);
		historyList.setAdapter(historyAdapter);
		
		long currentTime = 0;
		int dayCount = 0;
		// The query window runs from 60 days ago to now, both ends formatted by DateUtils.formatTime.
		Calendar calendar = Calendar.getInstance();
		currentTime = calendar.getTimeInMillis();
		String endTime = DateUtils.formatTime(currentTime);
		// 60天数据
		dayCount = -60;
		// Adding -60 to DAY_OF_YEAR moves the calendar back 60 days and rolls the year when
		// needed. The end time was already formatted from the earlier instant.
		calendar.add(Calendar.DAY_OF_YEAR, dayCount);
		String startTime = DateUtils.formatTime(calendar.getTimeInMillis());
		
		PrefsHelper prefsHelper = PrefsHelper.getInstance();
		AccountInfo account = prefsHelper.loadAccount(this);
		String userName = "";
		// An empty account user name leaves the query user name as "".
		if(!TextUtils.isEmpty(account.userName)) {
			userName = account.userName;
		}
		
		// When isResultOk() is true, the query uses a fixed user name instead of the account's and
		// shows the free-user data toast.
		if(BloodGuardApplication.getInstance().isResultOk()) {
			userName = "13800000000";
			Toast.makeText(BsHistoryActivity.this, R.string.data_manage_toast_free_user_data, 
					Toast.LENGTH_SHORT).show();
		}
		
		// Page numbering starts at 1. The same bean object is reused for every following page.
		BsHistoryQueryBean queryBean = new BsHistoryQueryBean(this);
		queryBean.userName = userName;
		queryBean.startTime = startTime;
		queryBean.endTime = endTime;
		queryBean.page = 1;
		requestRecords(queryBean);
		
		// The graph tab is selected by default.
		switchTab(true);
	}
}
