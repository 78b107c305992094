/*
 * Main screen with three bottom tabs that swap fragments in llFragmentContainer. selectTab marks
 * exactly one tab as selected, then replaces the container's content with that tab's fragment.
 * Each fragment is created on first use and kept in a field. The setting tab only changes which
 * tab is selected: no fragment is placed for it, so whatever was shown before stays visible.
 */
package com.ixneren.glucose.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.glucose.R;
import com.ixneren.glucose.fragment.HomeFragment;
import com.ixneren.glucose.fragment.HomeLayoutFragment;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Tab indices shared by onClick and both switches in selectTab.
	 */
	final int TAB_TEST = 0;
	final int TAB_MESSAGE = 1;
	final int TAB_SETTING = 2;
	
	TextView testTab;
	TextView messageTab;
	TextView settingTab;
	LinearLayout fragmentContainer;
	
	HomeFragment testFragment;
	HomeLayoutFragment messageFragment;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		testTab = (TextView) findViewById(R.id.tvTest);
		messageTab = (TextView) findViewById(R.id.tvMessage);
		settingTab = (TextView) findViewById(R.id.tvSetting);
		testTab.setOnClickListener(this);
		messageTab.setOnClickListener(this);
		settingTab.setOnClickListener(this);
		
		fragmentContainer = (LinearLayout) findViewById(R.id.llFragmentContainer);
		
		//top bar
		ImageView close = (ImageView) findViewById(R.id.ivLeft);
		TextView title = (TextView) findViewById(R.id.tvTitle);

		// The top-bar close action is handed to MainCloseListener along with this activity.
		close.setOnClickListener(new MainCloseListener(this));
		title.setText("360血糖卫士");
		
		// Selecting the first tab here puts HomeFragment in the container when the screen opens.
		selectTab(TAB_TEST);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvTest:
			selectTab(TAB_TEST);
			break;
		case R.id.tvMessage:
			selectTab(TAB_MESSAGE);
			break;
		case R.id.tvSetting:
			selectTab(TAB_SETTING);
			break;
		}
	}
	
	private void selectTab(int tab){
		// Every tab is cleared first, so only the requested tab ends up selected.
		testTab.setSelected(false);
		messageTab.setSelected(false);
		settingTab.setSelected(false);
		
		switch(tab){
		case TAB_TEST:
			testTab.setSelected(true);
			break;
		case TAB_MESSAGE:
			messageTab.setSelected(true);
			break;
		case TAB_SETTING:
			settingTab.setSelected(true);
			break;
		}
		
		FragmentTransaction tran = getFragmentManager().beginTransaction();
		switch(tab){
		case TAB_TEST:
			// Fragments are created lazily and reused, so returning to a tab shows the same
			// instance again.
			if(testFragment == null){
				testFragment = new HomeFragment();
			}
			tran.replace(R.id.llFragmentContainer, testFragment);
			break;
		case TAB_MESSAGE:
			if(messageFragment == null){
				messageFragment = new HomeLayoutFragment();
			}
			tran.replace(R.id.llFragmentContainer, messageFragment);
			break;
		}
		// For TAB_SETTING this commits an empty transaction, leaving the container unchanged.
		tran.commit();
	}
}
