/*
 * Tracks an index from 0 to 19 on the feedback screen using swipes. onTouchEvent feeds a
 * GestureDetector, whose onFling moves index by one for horizontal swipes and jumps it to either
 * end for vertical ones. A long press shows a toast, and the other callbacks do nothing. index is
 * an int field, so it starts at 0.
 */
package com.ixneren.glucose;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

public class feedbackActivi extends Activity implements GestureDetector.OnGestureListener {

	final int designWidth = 540;
	final int designHeight = 960;
	
	int index;

	private GestureDetector gestureDetector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.feedback);
        
        gestureDetector = new GestureDetector(this);
	}

	@Override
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

		final int FLING_MIN_DISTANCE = 120;

		// A left swipe over 120 px steps forward but is clamped at 19, so index 19 stays 19.
		if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE) {
			if(index < 19){
			index++;
			}

		} else if (e1.getX() - e2.getX() < -FLING_MIN_DISTANCE) {
			// A right swipe steps back, and the guard keeps index from going below 0.
			if(index > 0){
				index--;
			}

		} else if (e1.getY() - e2.getY() > FLING_MIN_DISTANCE) {
			// An upward swipe over 120 px resets to 0; a downward one sets 19.
			index = 0;

		} else if (e1.getY() - e2.getY() < -FLING_MIN_DISTANCE) {
			index = 19;
		} else {
			// Returning false leaves short flings unconsumed.
			return false;
		}

		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		Toast.makeText(this.getApplicationContext(), "\ufffd\ufffd\u02b1\ufffd\u4c34!",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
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
