/*
 * Shows the about screen. It inflates the about layout, makes the header's left image visible as a
 * close control handled by FinishAboutClickListener, and sets the title from a string resource.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixneren.glucose.R;

/**
 * 关于页面
 *
 */
public class AboutActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		ImageView leftView = (ImageView)findViewById(R.id.ivLeft);
		TextView titleView = (TextView)findViewById(R.id.tvTitle);
		leftView.setVisibility(View.VISIBLE);
		leftView.setOnClickListener(new FinishAboutClickListener(this));
		titleView.setText(R.string.about_title);
	}
}
