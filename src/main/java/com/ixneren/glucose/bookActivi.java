/*
 * Portrait viewer that pages one ImageView through 24 drawables, book1 to book24. Touches go
 * through the GestureDetector to onFling, which moves index within 0 to 23 and calls showPage to
 * swap the image. onCreate sets index to 0 without calling showPage, so until the first fling the
 * view shows whatever the layout gives it.
 */
package com.ixneren.glucose;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

public class bookActivi extends Activity implements GestureDetector.OnGestureListener{

	final int width=540;
	final int height=960;
	private GestureDetector gestureDetector;
	private ImageView pageView;
	int index;

	// 获取每张图片对应的资源ID，这里默认每页每张图
	private void showPage(int p) {
		// Maps p to drawable book(p+1), e.g. 5 gives book6; a value outside 0 to 23 matches no
		// case and leaves the current image.
		switch (p) {
		case 0:
			pageView.setImageResource(R.drawable.book1);
			break;
		case 1:
			pageView.setImageResource(R.drawable.book2);
			break;
		case 2:
			pageView.setImageResource(R.drawable.book3);
			break;
		case 3:
			pageView.setImageResource(R.drawable.book4);
			break;
		case 4:
			pageView.setImageResource(R.drawable.book5);
			break;
		case 5:
			pageView.setImageResource(R.drawable.book6);
			break;
		case 6:
			pageView.setImageResource(R.drawable.book7);
			break;
		case 7:
			pageView.setImageResource(R.drawable.book8);
			break;
		case 8:
			pageView.setImageResource(R.drawable.book9);
			break;
		case 9:
			pageView.setImageResource(R.drawable.book10);
			break;
		case 10:
			pageView.setImageResource(R.drawable.book11);
			break;
		case 11:
			pageView.setImageResource(R.drawable.book12);
			break;
		case 12:
			pageView.setImageResource(R.drawable.book13);
			break;
		case 13:
			pageView.setImageResource(R.drawable.book14);			
			break;
		case 14:
			pageView.setImageResource(R.drawable.book15);			
			break;
		case 15:
			pageView.setImageResource(R.drawable.book16);			
			break;
		case 16:
			pageView.setImageResource(R.drawable.book17);			
			break;
		case 17:
			pageView.setImageResource(R.drawable.book18);			
			break;
		case 18:
			pageView.setImageResource(R.drawable.book19);			
			break;
		case 19:
			pageView.setImageResource(R.drawable.book20);			
			break;
		case 20:
			pageView.setImageResource(R.drawable.book21);			
			break;
		case 21:
			pageView.setImageResource(R.drawable.book22);
			break;
		case 22:
			pageView.setImageResource(R.drawable.book23);
			break;
		case 23:
			pageView.setImageResource(R.drawable.book24);
		}
	}    
		
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.book);
        
        gestureDetector = new GestureDetector(this);
        
        // pageView must be found before any fling, since every branch of onFling that moves the
        // page ends in showPage, which uses it.
        pageView=(ImageView)findViewById(R.id.imgviewbook);
        index = 0;
    }

	@Override
	public boolean onDown(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent start,
			MotionEvent end, float velocityX, float velocityY) {
		boolean result = false;
		// A right-to-left fling over 120 pixels advances one page; at 23 the index stays put and
		// showPage just reloads book24.
		if (start.getX() - end.getX() > 120) {
			if(index < 23)
				index++;
			showPage(index);
			result = true;
		} else if (start.getX() - end.getX() < -120) {
			// Reached by a left-to-right fling over 120 pixels; the index stops at 0, so book1 is
			// the first page.
			if(index > 0)
				index--;
			showPage(index);
			result = true;
		}else if(start.getY() - end.getY() > 120){
			// Reached only when X travel is 120 or less either way: an upward fling jumps to the
			// first page, a downward one below jumps to the last.
			index = 0;
			showPage(index);
			result = true;
		}else if(start.getY() - end.getY() < -120){
			index = 23;
			showPage(index);
			result = true;
		}		
		
		// Returning true marks the fling as consumed; a short fling returns false and leaves the
		// page unchanged.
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
