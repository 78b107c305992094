/*
 * Draws the 30-day chart described by a ChartModel onto a canvas and places value labels as
 * separate TextViews in a layout the caller supplies. Nothing is drawn until setChartModel has
 * supplied a model and set hasData; the model-taking constructor does this itself, while the other
 * constructors need a later call. onDraw paints the grid and date labels, then the threshold lines
 * by zone, then one polyline and one dot per reading for each of the three series. All positions
 * it uses are precomputed by the model. addLabels must also run after a model is set, since it
 * reads the model without a check.
 */
package com.ixneren.common.customview.gridlineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Looper;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.common.utils.LogUtils;
import com.ixneren.glucose.R;

/**
 * 体温图形展示View
 */
public class TemperView extends View {
	/**
	 * Reused across draws and reset at the start of each path pass.
	 */
	Path greenPath;
	Path orangePath;
	Path bluePath;

	private ChartModel model;

	private Paint gridPaint;
	private Paint textPaint;
	private Paint linePaint;
	private Paint dotPaint;
	private Paint borderPaint;
	private Paint clearPaint;

	private boolean hasData = false;

	private Context context;
	private String unit = "";

	public TemperView(Context context, int resId) {
		super(context);
		this.context = context;
		initPaths();
		initPaints();
	}

	public TemperView(Context context, ChartModel model) {
		super(context);
		this.model = model;
		this.context = context;
		initPaths();
		initPaints();
		setChartModel(model);
	}

	public TemperView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaths();
		initPaints();
	}

	public TemperView(Context context) {
		super(context);
		this.context = context;
		initPaths();
		initPaints();
	}

	private void initPaths() {
		setWillNotDraw(false);
		setWillNotCacheDrawing(false);

		greenPath = new Path();
		orangePath = new Path();
		bluePath = new Path();
	}

	private void initPaints() {
		gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setColor(context.getResources().getColor(R.color.gray_line));
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(1f);
		//
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(context.getResources().getColor(R.color.text_green_nomal));
		linePaint.setStrokeWidth(3.0f);
		linePaint.setStyle(Paint.Style.STROKE);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(context.getResources().getColor(R.color.gray_line));
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(3f);
		borderPaint.setTextSize(20f);

		dotPaint = new Paint();
		dotPaint.setAntiAlias(true);
		dotPaint.setColor(context.getResources().getColor(R.color.text_green_nomal));
		dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		clearPaint = new Paint();
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	/**
	 * Removes every child of the container, then adds the y-axis values, the before label and the
	 * after label; with an empty model it leaves the container untouched.
	 */
	public void addLabels(RelativeLayout layoutContainer) {
		if (model.empty) {
			return;
		}

		layoutContainer.removeAllViews();

		for (int i = 2; i < model.gridY.length; i++) {

			// Row i shows axisBase plus (i - 1) steps, which matches the model's value-to-pixel
			// formula because that formula adds one step: with axisBase 35 and step 0.5, row 2
			// shows 35.5.
			float gridValue = model.axisBase + (i-1) * model.step;

			// When the before value is above the axis its label takes the top row, so the top
			// value label is left out to avoid overlap.
			if (i == (model.gridY.length - 1) && model.beforeZone == 3) {
				// 临界值展示单独控制
				continue;
			}

			TextView textY = new TextView(context);
			textY.setTextColor(context.getResources().getColor(R.color.text_gray_color));
			textY.setTextSize(model.textSizeDp);

			// Only the top row carries the unit text.
			if (i == (model.gridY.length - 1)) {
				textY.setText(gridValue + unit);
			} else {
				textY.setText(gridValue + "");
			}
			textY.setX(model.slotX[0]);
			textY.setY(model.gridY[i]);
			layoutContainer.addView(textY);

		}
		// 临界值标签
		TextView textBefore = new TextView(context);
		textBefore.setTextColor(context.getResources().getColor(R.color.history_text_target));
		textBefore.setTextSize(model.textSizeDp);
		textBefore.setText(model.beforeValue + "");

		String strBefore = model.beforeValue + "";
		TextPaint beforePaint = new TextPaint();
		beforePaint.setAntiAlias(true);
		beforePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		beforePaint.setTextSize(model.textSizePx);
		// The measured width lets the label end at the chart's left grid line, slotX[0].
		int bWidth = (int) Layout.getDesiredWidth(strBefore, 0, strBefore.length(), beforePaint);

		// Zone 1 puts the label on the lowest drawn row, zone 3 on the top row, and zone 2 at the
		// value's own height.
		if (model.beforeZone == 1) {
			textBefore.setX(model.slotX[0] - bWidth);
			textBefore.setY(model.gridY[1]);
		} else if (model.beforeZone == 3) {
			textBefore.setX(model.slotX[0] - bWidth);
			textBefore.setY(model.gridY[model.gridLines]);
		} else if (model.beforeZone == 2) {
			textBefore.setX(model.slotX[0] - bWidth);
			textBefore.setY(model.beforeY);
		}
		layoutContainer.addView(textBefore);

		// 临界值标签
		TextView textAfter = new TextView(context);
		textAfter.setTextColor(context.getResources().getColor(R.color.history_text_target));
		textAfter.setTextSize(model.textSizeDp);
		textAfter.setText(model.afterValue + "");

		String strAfter= model.afterValue + "";
		TextPaint afterPaint = new TextPaint();
		afterPaint.setAntiAlias(true);
		afterPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		afterPaint.setTextSize(model.textSizePx);
		int aWidth = (int) Layout.getDesiredWidth(strAfter, 0, strAfter.length(), afterPaint);

		// Placed by the same zone rules as the before label.
		if (model.afterZone == 1) {
			textAfter.setX(model.slotX[0] - aWidth);
			textAfter.setY(model.gridY[1]);
		} else if (model.afterZone == 3) {
			textAfter.setX(model.slotX[0] - aWidth);
			textAfter.setY(model.gridY[model.gridLines]);
		} else if (model.afterZone == 2) {
			textAfter.setX(model.slotX[0] - aWidth);
			textAfter.setY(model.afterY);
		}
		layoutContainer.addView(textAfter);

	}

	/**
	 * Also fixes the unit to mmol/L and sizes the date text from the model.
	 */
	public void setChartModel(ChartModel model) {
		LogUtils.log("TemperView", "temper figure");
		this.unit = "mmol/L";
		this.model = model;
		textPaint.setTextSize(this.model.textSizePx);
		hasData = true;
		LogUtils.log("TemperView", model.width + " ## " + model.height);
		// invalidate may only be called on the main thread; postInvalidate queues the redraw from
		// any other thread.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			invalidate();
		} else {
			postInvalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		LogUtils.log("TemperView", "temper ondraw");
		super.onDraw(canvas);
		if(!hasData)return;

		gridPaint.setColor(context.getResources().getColor(R.color.gray_line));
		gridPaint.setStrokeWidth(1);
		// Row 0, the bottom edge, gets no line; the grid spans rows 1 to 10 and columns from
		// slotX[0] to slotX[29].
		for (int i = 1; i <= model.gridLines; i++) { // 画横向格子
			canvas.drawLine(model.slotX[0], model.gridY[i], model.slotX[model.maxDays - 1], model.gridY[i], gridPaint);
		}

		for (int i = model.maxDays - 1; i >= 0; i--) { // 画竖向格子
			canvas.drawLine(model.slotX[i], model.gridY[model.gridLines], model.slotX[i], model.gridY[1], gridPaint);
			// Date labels sit one text height below row 1; they index points directly, which works
			// because the model always holds maxDays points.
			canvas.drawText(model.points.get(i).dateLabel, model.slotX[i], model.gridY[1] + model.textSizePx, textPaint);
		}

		// 临界值的图形表现
		gridPaint.setColor(context.getResources().getColor(
				R.color.history_text_target));
		gridPaint.setStrokeWidth(3);


		gridPaint.setColor(context.getResources().getColor(R.color.history_text_target));
		// A threshold below the axis is drawn pinned to the lowest drawn row, and one above it
		// (zone 3) to the top row.
		if (model.beforeZone == 1 || model.afterZone == 1) {
			canvas.drawLine(model.slotX[0], model.gridY[1],
					model.slotX[model.maxDays - 1], model.gridY[1],
					gridPaint);
		}
		if (model.beforeZone == 3 || model.afterZone == 3) {
			canvas.drawLine(model.slotX[0], model.gridY[model.gridLines],
					model.slotX[model.maxDays - 1], model.gridY[model.gridLines],
					gridPaint);
		}
		if (model.beforeZone == 2 || model.afterZone == 2) {
			canvas.drawLine(model.slotX[0], model.beforeY,
					model.slotX[model.maxDays - 1], model.beforeY, gridPaint);
			canvas.drawLine(model.slotX[0], model.afterY,
					model.slotX[model.maxDays - 1], model.afterY, gridPaint);
		}

		greenPath.reset();
		orangePath.reset();
		bluePath.reset();

		boolean greenStart = false;
		boolean orangeStart = false;
		boolean blueStart = false;
		// Walking from the last index down runs each path right to left. The first reading of a
		// series starts the path and every later one joins it, so days without a reading are
		// bridged by a straight segment.
		for (int i = model.points.size() - 1; i >= 0; i--) {
			if (model.points.get(i).greenValue != model.noValue) {
				if (!greenStart) {
					greenPath.moveTo(model.points.get(i).xPos, model.points.get(i).greenY);
					greenStart = true;
				} else {
					greenPath.lineTo(model.points.get(i).xPos, model.points.get(i).greenY);
				}
				LogUtils.log("TemperView", i + " bd# " + model.points.get(i).xPos + "  ### " + model.points.get(i).greenY);
			}
			if (model.points.get(i).orangeValue != model.noValue) {
				if (!orangeStart) {
					orangePath.moveTo(model.points.get(i).xPos, model.points.get(i).orangeY);
					orangeStart = true;
				} else {
					orangePath.lineTo(model.points.get(i).xPos, model.points.get(i).orangeY);
				}
				LogUtils.log("TemperView", i + " ad# " + model.points.get(i).xPos + "  ### " + model.points.get(i).greenY);
			}
			if (model.points.get(i).blueValue != model.noValue) {
				if (!blueStart) {
					bluePath.moveTo(model.points.get(i).xPos, model.points.get(i).blueY);
					blueStart = true;
				} else {
					bluePath.lineTo(model.points.get(i).xPos, model.points.get(i).blueY);
				}
				LogUtils.log("TemperView", i + " bs# " + model.points.get(i).xPos + "  ### " + model.points.get(i).greenY);
			}
		}

		// One paint serves all three series and is recoloured before each drawPath.
		linePaint.setColor(context.getResources().getColor(R.color.line_green));
		canvas.drawPath(greenPath, linePaint);
		linePaint.setColor(context.getResources().getColor(R.color.line_orange));
		canvas.drawPath(orangePath, linePaint);
		linePaint.setColor(context.getResources().getColor(R.color.line_blue));
		canvas.drawPath(bluePath, linePaint);

		// 画点
		for (int i = 0; i < model.maxDays; i++) {
			if (model.points.get(i).greenValue != model.noValue) {
				dotPaint.setColor(context.getResources().getColor(R.color.line_green));
				canvas.drawCircle(model.points.get(i).xPos, model.points.get(i).greenY, 4f, dotPaint);
				canvas.drawCircle(model.points.get(i).xPos, model.points.get(i).greenY, 5f, borderPaint);
			}

			if (model.points.get(i).orangeValue != model.noValue) {
				dotPaint.setColor(context.getResources().getColor(R.color.line_orange));
				canvas.drawCircle(model.points.get(i).xPos, model.points.get(i).orangeY, 4f, dotPaint);
				canvas.drawCircle(model.points.get(i).xPos, model.points.get(i).orangeY, 5f, borderPaint);
			}

			if (model.points.get(i).blueValue != model.noValue) {
				dotPaint.setColor(context.getResources().getColor(R.color.line_blue));
				canvas.drawCircle(model.points.get(i).xPos, model.points.get(i).blueY, 4f, dotPaint);
				canvas.drawCircle(model.points.get(i).xPos, model.points.get(i).blueY, 5f, borderPaint);
			}
		}
	}
}
