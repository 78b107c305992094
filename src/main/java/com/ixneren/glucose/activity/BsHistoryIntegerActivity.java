/*
 * Shows blood sugar history as a TemperView chart or as a list, switched by two tabs. Unlike the
 * paged variant, onCreate sends a single BloodSugarApi request with empty start and end times and
 * page 0, handled by BsHistoryIntegerQueryCallback. onRecordsLoaded appends results to the records
 * list shared with the list adapter, sorts it and writes the averages into the labels. showGraph
 * builds a ChartModel from the list it is given and resizes the chart and its wrapper to match.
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
import com.ixneren.common.customview.gridlineview.ChartModel;
import com.ixneren.common.customview.gridlineview.TemperView;
import com.ixneren.common.utils.AppInitializer;
import com.ixneren.common.utils.DateUtils;
import com.ixneren.glucose.R;
import com.ixneren.glucose.adapter.BsRecordAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 血糖记录历史
 *
 */
public class BsHistoryIntegerActivity extends Activity implements View.OnClickListener {
	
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
	/**
	 * 血糖曲线视图
	 */
	TemperView temperView;
	/**
	 * 血糖曲线数据
	 */
	ChartModel temperData;
	
	/**
	 * 合并新获取的记录并显示平均血糖
	 */
	static void onRecordsLoaded(BsHistoryIntegerActivity activity, List<BsRecord> list) {
		// Precondition: list must not be null, because addAll throws NullPointerException on null.
		// Unlike the paged variant, records with equal upload times are not removed here.
		if(activity.records != null) {
			activity.records.addAll(list);
			Collections.sort(activity.records);
			activity.historyAdapter.notifyDataSetChanged();
			List<BsRecord> recordList = activity.records;
			if(recordList != null) {
				int beforeDinnerCount = 0;
				int afterDinnerCount = 0;
				double afterDinnerTotal = 0;
				double sleepTotal = 0;
				int beforeSleepCount = 0;
				double beforeDinnerTotal = 0;
				// Sums val per type, where 1 is before dinner, 2 is after dinner and 3 is before
				// sleep; other types are skipped. Each average is the sum divided by the count,
				// for example two type-2 readings of 8.0 and 9.0 give 8.5.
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
				
				// A type with no records keeps its previous average, which is 0 until first set.
				if(beforeDinnerCount > 0) {
					activity.beforeDinnerAvg = (float)(beforeDinnerTotal / beforeDinnerCount);
				}
				if(afterDinnerCount > 0) {
					activity.afterDinnerAvg = (float)(afterDinnerTotal / afterDinnerCount);
				}
				if(beforeSleepCount > 0) {
					activity.beforeSleepAvg = (float)(sleepTotal / beforeSleepCount);
				}
				// The labels named for the month show averages over every record loaded so far,
				// with the mmol/L unit. The three week labels are cleared.
				activity.avgBeforeDinnerMonth.setText("餐前月平均:" + DateUtils.formatDecimal(activity.beforeDinnerAvg)
						+ "mmol/L");
				activity.avgAfterDinnerMonth.setText("餐后月平均:" + DateUtils.formatDecimal(activity.afterDinnerAvg)
						+ "mmol/L");
				activity.avgBeforeSleepMonth.setText("睡前月平均:" + DateUtils.formatDecimal(activity.beforeSleepAvg)
						+ "mmol/L");
				activity.avgBeforeDinnerWeek.setText("");
				activity.avgAfterDinnerWeek.setText("");
				activity.avgBeforeSleepWeek.setText("");
			}
		}
	}
	
	/**
	 * 根据获取的记录绘制血糖曲线
	 */
	static void showGraph(BsHistoryIntegerActivity activity, List<BsRecord> list) {
		// The toast warns about an empty result, but the chart is still built from the same list.
		float halfWidth = AppInitializer.screenWidth / 2.0F;
		if(list == null || list.size() <= 0) {
			Toast.makeText(activity, "未获取到历史数据", Toast.LENGTH_SHORT).show();
		}
		activity.graphScroll.getScrollX();
		// Uses the list passed in, not the merged records. Half the screen width and the two
		// bounds 4.0F and 6.9F are passed on to ChartModel as they stand.
		activity.temperData = new ChartModel((int) halfWidth, list, 4.0F, 6.9F);
		Log.i("recordView", activity.temperData + " # " + activity.temperData.height);
		// The chart view and its wrapper are both sized to the model's width by height, so the
		// horizontal scroll range follows the data.
		activity.temperView.setLayoutParams(new RelativeLayout.LayoutParams(
				(int) activity.temperData.width, (int) activity.temperData.height));
		activity.temperView.setChartModel(activity.temperData);
		activity.temperView.addLabels(activity.graphWrapper);
		activity.graphWrapper.setLayoutParams(new RelativeLayout.LayoutParams(
				(int) activity.temperData.width, (int) activity.temperData.height));
		// Posting to the scroll view queues the task to run after the current layout changes have
		// been handled.
		activity.graphScroll.post(new BsHistoryIntegerEmptyTask(activity));
	}
	
	/**
	 * 切换图形/列表显示
	 */
	private void switchTab(boolean isGraph) {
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
		setContentView(R.layout.activity_bs_history_integer);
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
        
		// Must run before showGraph reads AppInitializer.screenWidth.
		AppInitializer.init(this);

		graphScroll = (HorizontalScrollView)findViewById(R.id.hsFigure);
		graphWrapper = (RelativeLayout)findViewById(R.id.rlReaderContainer);
		temperView = (TemperView)findViewById(R.id.tvFigure);
		
		ImageView leftView = (ImageView)findViewById(R.id.ivLeft);
		TextView titleView = (TextView)findViewById(R.id.tvTitle);
		leftView.setVisibility(View.VISIBLE);
		leftView.setOnClickListener(new BsHistoryIntegerCloseListener(this));
		titleView.setText("数据管理");
		
		// The adapter and onRecordsLoaded share this one list, so it must exist before the request
		// is sent.
		records = new ArrayList<BsRecord>();
		historyAdapter = new BsRecordAdapter(this, records);
		historyList.setAdapter(historyAdapter);
		
		long currentTime = 0;
		int dayCount = 0;
		Calendar calendar = Calendar.getInstance();
		currentTime = calendar.getTimeInMillis();
		DateUtils.formatTime(currentTime);
		dayCount = -200;
		calendar.add(Calendar.DAY_OF_YEAR, dayCount);
		DateUtils.formatTime(calendar.getTimeInMillis());
		
		PrefsHelper prefsHelper = PrefsHelper.getInstance();
		AccountInfo account = prefsHelper.loadAccount(this);
		String userName = "";
		if(!TextUtils.isEmpty(account.userName)) {
			userName = account.userName;
		}
		
		// Sends exactly one request, with empty start and end times and page 0. Nothing in this
		// class asks for a further page.
		BloodSugarApi.queryRecords(userName, "",
				"", 0, new BsHistoryIntegerQueryCallback(this));

		
		switchTab(true);
	}
}
