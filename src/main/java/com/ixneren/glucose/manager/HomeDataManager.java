/*
 * Lazily made singleton that keeps the application context and the last stored test value. It also
 * fills the home screen's title, icon, protocol text and guard-day label.
 */
package com.ixneren.glucose.manager;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.common.PrefsHelper;
import com.ixneren.glucose.R;

/**
 * 首页数据：启动时读入本地记忆，各页面的标题、图标与守护天数
 */
public final class HomeDataManager {

	private static HomeDataManager instance;

	Context appContext;
	/**
	 * Stays -1 until loadData has read the stored value.
	 */
	float lastTestValue = -1f;

	public static HomeDataManager getInstance() {
		if (instance == null) {
			instance = new HomeDataManager();
		}
		return instance;
	}

	public void initData(Context context) {
		// The application context is kept so that the singleton holds no Activity.
		appContext = context.getApplicationContext();
	}

	/** 欢迎页停留期间读入最近一次测量值 */
	public void loadData(Context context) {
		lastTestValue = PrefsHelper.getLastTestValue(context);
	}

	/** 标题栏显示页面名称（清单中的 label） */
	public void applyTitleStyle(Activity activity, TextView tvTitle) {
		tvTitle.setText(activity.getTitle());
	}

	public void bindProtocolLink(Activity activity, TextView tvReadProtocol) {
		tvReadProtocol.setText(R.string.user_regist_protocol);
	}

	public void loadTitleIcon(ImageView ivTitleIcon) {
		ivTitleIcon.setImageResource(R.drawable.icon_logo);
	}

	public void showGuardDays(Context context, TextView tvGuardDay, int days) {
		// The day count is formatted into the home_guard_days string resource.
		tvGuardDay.setText(context.getString(R.string.home_guard_days, days));
	}
}
