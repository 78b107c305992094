/*
 * Draws a column of 27 labels spread evenly over the view's height and turns touches into label
 * picks. The y position selects a label, which is shown in the optional dialog TextView and passed
 * to the optional listener. Lifting the finger hides the dialog.
 */
package com.ixneren.common.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧 A-Z 字母条：按到的字母显示在提示框中，并通知监听者
 */
public class SideBar extends View {

	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnLetterSelectedListener listener;
	private TextView dialogView;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		// The size is 12 times density, so it follows screen density but not the user's font
		// scale.
		paint.setTextSize(12 * getResources().getDisplayMetrics().density);
	}

	public void setDialogView(TextView dialogView) {
		this.dialogView = dialogView;
	}

	public void setOnLetterChangedListener(OnLetterSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A height of 540 gives a step of 20, so label i has its baseline at 20 × (i + 1) and the
		// last label sits on the bottom edge.
		float step = getHeight() / (float) LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], (getWidth() - paint.measureText(LETTERS[i])) / 2, step * (i + 1), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Up and cancel only hide the dialog; the listener is not called.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (dialogView != null) {
				dialogView.setVisibility(View.INVISIBLE);
			}
			return true;
		}
		// Down and every move report again, so the same letter can be sent many times. For
		// example, y 100 on height 540 gives 100/540 × 27 = 5, which is "F". The int cast
		// truncates toward zero, so a slightly negative y still maps to "A".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		if (index >= 0 && index < LETTERS.length) {
			if (dialogView != null) {
				dialogView.setText(LETTERS[index]);
				dialogView.setVisibility(View.VISIBLE);
			}
			if (listener != null) {
				listener.onLetterSelected(LETTERS[index]);
			}
		}
		// Returning true keeps move events arriving for the rest of the gesture.
		return true;
	}
}
