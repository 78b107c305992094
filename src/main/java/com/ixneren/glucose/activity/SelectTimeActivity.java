/*
 * Lets the user pick one of four test periods and passes the choice to TestBsActivityTemp. Each
 * row's click maps to a number from 1 to 4, which is sent as the "selctTime" extra, and this
 * screen then closes.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.glucose.R;

public class SelectTimeActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Before dinner is 1, after dinner 2, before sleep 3 and water 4; clicks on any other view
		// do nothing.
		switch (v.getId()) {
			case R.id.llBeforeDiner : {
				startTestWithTime(1);
				break;
			}
			case R.id.llAfterDiner : {
				startTestWithTime(2);
				break;
			}
			case R.id.llBeforeSleep : {
				startTestWithTime(3);
				break;
			}
			case R.id.llWater : {
				startTestWithTime(4);
				break;
			}
		}
	}

	private void startTestWithTime(int index) {
		Intent intent = new Intent(this, TestBsActivityTemp.class);
		intent.putExtra("selctTime", index);
		Log.d("test", "doOnselect: " + index);
		startActivity(intent);
		// Finishing keeps this chooser off the back stack, so Back from the test screen skips it.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_time);
		ImageView left = (ImageView) findViewById(R.id.ivLeft);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		left.setOnClickListener(new SelectTimeCancelListener(this));
		title.setText("选择测试时段");
		findViewById(R.id.llBeforeDiner).setOnClickListener(this);
		findViewById(R.id.llAfterDiner).setOnClickListener(this);
		findViewById(R.id.llBeforeSleep).setOnClickListener(this);
		findViewById(R.id.llWater).setOnClickListener(this);
	}
}
