/*
 * Portrait, untitled screen showing the about layout, with every touch sent to a GestureDetector
 * that calls back into this class. Flings longer than 120 pixels move index: left and right step
 * it within 0 to 19, up and down jump it to 0 or 19. A long press shows a toast.
 */
package com.ixneren.glucose;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

public class aboutActivi extends Activity implements GestureDetector.OnGestureListener{

	final int width=540;
	final int height=960;
	private GestureDetector gestureDetector;	
	int index;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about);
        
        gestureDetector = new GestureDetector(this);
    }

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent start,
			MotionEvent end, float velocityX, float velocityY) {
		boolean result = false;
		// Horizontal travel is tested first, so a diagonal fling counts as horizontal; e.g. start
		// (300, 500) to end (150, 100) gives 150 in X and steps index up even though Y moved 400.
		if (start.getX() - end.getX() > 120) {
			if(index < 19)
				index++;
			result = true;
		} else if (start.getX() - end.getX() < -120) {
			if(index > 0)
				index--;
			result = true;
		}else if(start.getY() - end.getY() > 120){
			index = 0;
			result = true;
		}else if(start.getY() - end.getY() < -120){
			index = 19;
			result = true;
		}		
		
		return result;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		Toast.makeText(getApplicationContext(),"\ufffd\ufffd\u02b1\ufffd\u4c34!",Toast.LENGTH_SHORT).show();		
	}	

	@Override
	public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent event) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	
}
