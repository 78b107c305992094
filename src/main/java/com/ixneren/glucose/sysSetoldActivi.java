/*
 * Shows the sysset layout in a portrait window without a title bar and counts pages from flings.
 * onCreate registers the activity as its own gesture listener, onTouchEvent hands each touch to
 * the detector, and onFling keeps pageIndex in 0 to 19: left and right flings step by one, an
 * upward fling sets 0 and a downward fling sets 19.
 */
package com.ixneren.glucose;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

public class sysSetoldActivi extends Activity implements OnGestureListener{
	/**
	 * Begins at the int default 0 and only changes in onFling, which keeps it in 0 to 19.
	 */
	int pageIndex;
	private GestureDetector gestureDetector;
	
	final int designWidth = 540;
	final int designHeight = 960;
	
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sysset);  
        gestureDetector = new GestureDetector(this);
    }
	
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
		// The x test runs before the y tests, so a fling with more than 120 pixels of sideways
		// travel steps the page; for example x 100 to 260 gives minus 160 and steps back unless at
		// 0.
		if (e1.getX() - e2.getX() > FLIP_DISTANCE) // 向左滑动
		{
			if (this.pageIndex < 19)
				this.pageIndex++;
			return true;
		}
		else if (e1.getX() - e2.getX() < -FLIP_DISTANCE){  // 向右滑动
			if (this.pageIndex > 0)
				this.pageIndex--;
			return true;
		}
		else if (e1.getY() - e2.getY() > FLIP_DISTANCE) // 向上滑动
		{
			this.pageIndex = 0;
			return true;
		}
		else if (e1.getY() - e2.getY() < -FLIP_DISTANCE){  // 向下滑动
			this.pageIndex = 19;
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
