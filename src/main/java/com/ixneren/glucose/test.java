/*
 * Shows the sele layout without a title bar and routes every touch through a gesture detector.
 */
package com.ixneren.glucose;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;

public class test extends Activity{
	private GestureDetector gestureDetector;
	
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
      this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
      
      
        setContentView(R.layout.sele);  
        // Every SimpleOnGestureListener callback does nothing and returns false, so gestures
        // detected here change nothing on screen.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
    }
	
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

}
