/*
 * Shows a paged help screen in a portrait window without a title bar. onCreate inflates the help
 * layout, finds the image and text views, scales the main image to the screen and creates a
 * gesture detector that gets every touch. Flings move the shared pageIndex within 0 to 18 and call
 * showPage, which swaps the main and progress drawables for that index and blanks the texts.
 * onCreate must run before any touch, since the touch and page methods use the fields it sets.
 */
package com.ixneren.glucose;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class helpActivi extends Activity implements OnGestureListener {
	/**
	 * Display size in pixels, set in onCreate and used to scale the main image against the design
	 * size.
	 */
	int screenHeight;
	int screenWidth;
	/**
	 * Current help page; the fling rules keep it within 0 to 18 before showPage reads it.
	 */
	int pageIndex;
	private GestureDetector gestureDetector;

	/**
	 * Reference screen size that the 490 by 380 image size in onCreate is measured against.
	 */
	final int designWidth = 540;
	final int designHeight = 960;

	private ImageView helpImageView;
	private ImageView progressImageView;
	private TextView helpTitleView;
	private TextView helpMsg1View;
	private TextView helpMsg2View;
	private TextView helpMsg3View;

	/**
	 * Sets the main image and its matching progress strip for one page and clears the texts; an
	 * index outside 0 to 18 matches no case and changes nothing. Only pages 0, 1 and 18 touch the
	 * strip's visibility, and the other pages keep whatever an earlier page set.
	 */
	private void showPage(int index) {
		switch (index) {
		case 0:
			helpImageView.setImageResource(R.drawable.help);
			progressImageView.setImageResource(R.drawable.help1a);
			// Page 0 is the cover, shown without a progress strip.
			progressImageView.setVisibility(View.INVISIBLE);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 1:
			// Pages 2 to 17 can only be reached by stepping from page 1 or page 18, and both show
			// the strip, so those cases need not set it.
			progressImageView.setVisibility(View.VISIBLE);
			helpImageView.setImageResource(R.drawable.help1);
			progressImageView.setImageResource(R.drawable.help1a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			break;
		case 2:
			helpImageView.setImageResource(R.drawable.help2);
			progressImageView.setImageResource(R.drawable.help2a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 3:
			helpImageView.setImageResource(R.drawable.help3);
			progressImageView.setImageResource(R.drawable.help3a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 4:
			helpImageView.setImageResource(R.drawable.help4);
			progressImageView.setImageResource(R.drawable.help4a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 5:
			helpImageView.setImageResource(R.drawable.help5);
			progressImageView.setImageResource(R.drawable.help5a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 6:
			helpImageView.setImageResource(R.drawable.help6);
			progressImageView.setImageResource(R.drawable.help6a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 7:
			helpImageView.setImageResource(R.drawable.help7);
			progressImageView.setImageResource(R.drawable.help7a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 8:
			helpImageView.setImageResource(R.drawable.help8);
			progressImageView.setImageResource(R.drawable.help8a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 9:
			helpImageView.setImageResource(R.drawable.help9);
			progressImageView.setImageResource(R.drawable.help9a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 10:
			helpImageView.setImageResource(R.drawable.help10);
			progressImageView.setImageResource(R.drawable.help10a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 11:
			helpImageView.setImageResource(R.drawable.help11);
			progressImageView.setImageResource(R.drawable.help11a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 12:
			helpImageView.setImageResource(R.drawable.help12);
			progressImageView.setImageResource(R.drawable.help12a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 13:
			helpImageView.setImageResource(R.drawable.help13);
			progressImageView.setImageResource(R.drawable.help13a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 14:
			helpImageView.setImageResource(R.drawable.help14);
			progressImageView.setImageResource(R.drawable.help14a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 15:
			helpImageView.setImageResource(R.drawable.help15);
			progressImageView.setImageResource(R.drawable.help15a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 16:
			helpImageView.setImageResource(R.drawable.help16);
			progressImageView.setImageResource(R.drawable.help16a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 17:
			helpImageView.setImageResource(R.drawable.help17);
			progressImageView.setImageResource(R.drawable.help17a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		case 18:
			// A downward fling can jump here straight from the cover, where the strip is hidden,
			// so this case shows it again.
			progressImageView.setVisibility(View.VISIBLE);
			helpImageView.setImageResource(R.drawable.help18);
			progressImageView.setImageResource(R.drawable.help18a);
			helpTitleView.setText("");
			helpMsg1View.setText("");
			helpMsg2View.setText("");
			helpMsg3View.setText("");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.help);

		// The activity itself is the listener, so flings and long presses come back to the
		// callbacks below.
		gestureDetector = new GestureDetector(this);// 创建手势监听器
		
		this.helpImageView = (ImageView) this.findViewById(R.id.imgviewhelp);
		this.progressImageView = (ImageView) this
				.findViewById(R.id.imgviewProgress);
		this.helpTitleView = (TextView) this.findViewById(R.id.helpTitle);
		this.helpMsg1View = (TextView) this.findViewById(R.id.helpMsg1);
		this.helpMsg2View = (TextView) this.findViewById(R.id.helpMsg2);
		this.helpMsg3View = (TextView) this.findViewById(R.id.helpMsg3);
		this.pageIndex = 0;

		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		Log.i("", screenWidth + "");
		Log.i("", screenHeight + "");

		this.screenWidth = display.getWidth();
		this.screenHeight = display.getHeight();
		// 改变参数
		ViewGroup.LayoutParams lp = helpImageView.getLayoutParams();
		// Scales 490 by 380 pixels on the 540 by 960 design to this display: 1080 by 1920 gives
		// 1080/540*490 = 980 wide and 1920/960*380 = 760 high. Float division keeps the fraction
		// until the cast truncates.
		lp.width = (int) ((float) this.screenWidth / (float) this.designWidth * 490.0f);
		lp.height = (int) ((float) this.screenHeight / (float) this.designHeight * 380.0f);
		helpImageView.setLayoutParams(lp);
		// Puts the views in the same state as showPage(0), so the first screen is the cover.
		progressImageView.setVisibility(View.INVISIBLE);
		helpTitleView.setText("");
		helpMsg1View.setText("");
		helpMsg2View.setText("");
		helpMsg3View.setText("");
	}

	/**
	 * Passes every touch the activity gets to the detector and returns whether it was handled.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		final float FLIP_DISTANCE = 120;
		// Horizontal movement is tested first, so a diagonal fling past 120 pixels on both axes
		// turns a page rather than jumping. Start x minus end x above 120 means a leftward move:
		// from x 400 to 250 gives 150, so the next page shows, up to 18.
		if (e1.getX() - e2.getX() > FLIP_DISTANCE) // 向左滑动
		{
			if (this.pageIndex < 18)
				this.pageIndex++;
			this.showPage(pageIndex);
			return true;
		}
		else if (e1.getX() - e2.getX() < -FLIP_DISTANCE){  // 向右滑动
			// Steps back, stopping at the cover; showPage still runs when the index is unchanged.
			if (this.pageIndex > 0)
				this.pageIndex--;
			this.showPage(pageIndex);
			return true;
		}
		else if (e1.getY() - e2.getY() > FLIP_DISTANCE) // 向上滑动
		{
			// An upward fling returns to the cover from any page.
			this.pageIndex = 0;
			this.showPage(pageIndex);
			return true;
		}
		else if (e1.getY() - e2.getY() < -FLIP_DISTANCE){  // 向下滑动
			// A downward fling jumps to the last page.
			this.pageIndex = 18;
			this.showPage(pageIndex);
			return true;
		}
		else
			return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
		Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,float distanceY)
	{
		
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
}
