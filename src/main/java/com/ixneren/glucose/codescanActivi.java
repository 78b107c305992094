/*
 * Shows a portrait screen, without a title bar, for entering a two-character code. onCreate scales
 * the code image to the screen and restores any code saved under "sms_content" in the "BLOODCODE"
 * preferences. It then attaches SaveCodeClickListener to the save button, which calls saveCode to
 * write that same key, so a saved code reappears the next time the screen opens. Touches go
 * through a GestureDetector; onFling shows a toast for each of four swipe directions, and the
 * other gesture callbacks do nothing.
 */
package com.ixneren.glucose;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class codescanActivi extends Activity implements GestureDetector.OnGestureListener {

	com.ixneren.audio.AudioReceiver receiver = new com.ixneren.audio.AudioReceiver();

	private Thread worker = null;

	static int sampleRate = 44100;

	final int originX = 0;
	final int margin = 50;
	final int designWidth = 540;
	final int designHeight = 960;

	public static int[] buffer = new int[20];


	private GestureDetector gestureDetector;

	int screenWidth;
	int screenHeight;
	ImageButton saveButton;
	TextView scanButton;
	EditText codeEdit;
	ImageView codeImage;
	TextView cfgMessage;
	TextView codeText;
	boolean pending = false;

	String savedCode;

	/**
	 * Commits synchronously under the key onCreate reads back, replacing any earlier code.
	 */
	final void saveCode(String code) {
		SharedPreferences.Editor editor = getSharedPreferences(
				"BLOODCODE", MODE_PRIVATE).edit();
		editor.putString("sms_content", code);
		editor.commit();
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.codescan);

		// The detector only sees events that onTouchEvent passes to it, and it calls back into
		// this activity's gesture methods.
		gestureDetector = new GestureDetector(this);

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		Log.i("Main", "Width = " + width);
		Log.i("Main", "Height = " + height);

		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		codeImage = ((ImageView) findViewById(R.id.imgviewcode));
		this.saveButton = ((ImageButton) findViewById(R.id.btnsave));
		this.scanButton = ((TextView) findViewById(R.id.btnscan));
		this.codeEdit = ((EditText) findViewById(R.id.editcode));
		this.cfgMessage = ((TextView) findViewById(R.id.codecfgMsg1));
		this.codeText = ((TextView) findViewById(R.id.Textcode));

		// Scale the code image from the design size to the actual screen size
		ViewGroup.LayoutParams params = codeImage.getLayoutParams();
		// Sizes scale from the 540x960 design; e.g. on a 1080x1920 screen the image becomes 932 by
		// 884 pixels.
		params.width = (int) ((float) screenWidth / (float) designWidth * 466);
		params.height = (int) ((float) screenHeight / (float) designHeight * 442);
		codeImage.setLayoutParams(params);

		// Defaults to an empty string, so a missing preference falls to the else branch below.
		this.savedCode = getSharedPreferences("BLOODCODE", MODE_PRIVATE).getString(
				"sms_content", "");

		// Only a two-character saved code counts as set; any other length clears the field and
		// shows the unset texts.
		if (this.savedCode.length() == 2) {
			this.codeEdit.setText(this.savedCode);
			this.codeText.setText("CODE\ufffd\ufffd:" + this.savedCode);
			this.cfgMessage.setText("");
		} else {
			this.codeEdit.setText("");
			this.codeText.setText("CODE\ufffd\ufffd:\u00fb\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			this.cfgMessage.setText("\u00fb\ufffd\ufffd\ufffd\ufffd\u05bd\ufffd\ufffd\ufffd\ufffd");
		}


		this.saveButton.setOnClickListener(new SaveCodeClickListener(this));

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		final int FLING_MIN_DISTANCE = 120;

		// Horizontal distance is tested first, so a diagonal fling moving over 120 px in X wins
		// over Y; e.g. starting at x=300 and ending at x=150 gives 150 and the first toast.
		if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE) {
			Toast.makeText(this.getApplicationContext(), "\ufffd\ufffd\ufffd\ufffd!",
					Toast.LENGTH_SHORT).show();

		} else if (e1.getX() - e2.getX() < -FLING_MIN_DISTANCE) {
			Toast.makeText(this.getApplicationContext(), "\ufffd\ufffd\ufffd\u04bb\ufffd!",
					Toast.LENGTH_SHORT).show();

		} else if (e1.getY() - e2.getY() > FLING_MIN_DISTANCE) {
			Toast.makeText(this.getApplicationContext(), "\ufffd\ufffd\ufffd\u03fb\ufffd!",
					Toast.LENGTH_SHORT).show();

		} else if (e1.getY() - e2.getY() < -FLING_MIN_DISTANCE) {
			Toast.makeText(this.getApplicationContext(), "\ufffd\ufffd\ufffd\u00bb\ufffd!",
					Toast.LENGTH_SHORT).show();

		} else {
			// A fling under 120 px in both axes is not consumed.
			return false;
		}
		return true;

	}

	@Override
	public void onLongPress(MotionEvent e) {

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

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns the detector's result, so an event counts as handled only when a callback
		// returned true.
		return gestureDetector.onTouchEvent(event);

	}

}
