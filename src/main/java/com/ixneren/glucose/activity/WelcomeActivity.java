/*
 * Splash screen that starts HomeDataManager's data setup and load, then runs WelcomeRedirectTask
 * with this activity after two seconds.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.ixneren.glucose.R;
import com.ixneren.glucose.manager.HomeDataManager;

public class WelcomeActivity extends Activity {

	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		HomeDataManager.getInstance().initData(this);
		HomeDataManager.getInstance().loadData(this);
		// The 2000 ms delay runs through the handler made on the main thread when the activity was
		// built.
		handler.postDelayed(new WelcomeRedirectTask(this), 2000);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before the redirect drops it.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
