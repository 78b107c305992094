/*
 * Draws a 30-day glucose chart from a GraphData. setData stores the data, sets the day-label text
 * size and requests a redraw from whichever thread calls it. onDraw then paints the top and bottom
 * grid lines, a filled band between the low and high target values, a vertical line and date label
 * per day column, a gray line through every present reading slot, and a colored dot per reading.
 * addLabels adds the y-axis values, tick images and the two target values as child views of a
 * RelativeLayout, using the same GraphData coordinates. It needs graphData set by the GraphData
 * constructor or by setData first.
 */
package com.ixneren.common.customview.datagraphview;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.common.utils.AppInitializer;
import com.ixneren.common.utils.DateUtils;
import com.ixneren.common.utils.LogUtils;
import com.ixneren.glucose.R;

/**
 * 显示温度走势
 */
public class DataGraphView extends View {

    /**
     * Shared by all the grid lines; onDraw sets its color and width again before each use, so one
     * section's settings do not leak into the next.
     */
    private Paint axisPaint;
    private Paint fillPaint;
    private Paint linePaint;
    private Paint textPaint;
    private Paint circlePaint;
    private Paint pointPaint;
    private Paint clearPaint;
    /**
     * Reused on every draw; onDraw resets it before rebuilding the reading line.
     */
    Path path;

    private Context context;

    private GraphData graphData;

    /**
     * Set only by setData; until then onDraw draws none of the chart.
     */
    private boolean hasData = false;
    private String unit = "";

    /**
     * constructor for code
     *
     * @param context the view context
     */
    public DataGraphView(Context context) {
        super(context);
        this.context = context;
        initView();
        initPaints();
    }

    /**
     * constructor for xml files
     *
     * @param context the view context
     * @param attrs   attribute set
     */
    public DataGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initPaints();
    }

    /**
     * constructor for code
     *
     * @param context      the view context
     * @param temperViewId unused
     */
    public DataGraphView(Context context, int temperViewId) {
        super(context);
        this.context = context;
        initView();
        initPaints();
    }

    /**
     * Stores the data but leaves hasData false, so the chart is not drawn until setData is called;
     * addLabels can already use this data.
     */
    public DataGraphView(Context context, GraphData graphData) {
        super(context);
        this.graphData = graphData;
        this.context = context;
        initView();
        initPaints();
    }


    private void initView() {
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        setWillNotCacheDrawing(false);
        path = new Path();
    }

    private void initPaints() {
        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        //set color
        axisPaint.setColor(context.getResources().getColor(R.color.gray_line));
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setStrokeWidth(1F);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        //set color
        int fillColor = context.getResources().getColor(R.color.history_rect);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // set color
        linePaint.setColor(context.getResources().getColor(R.color.text_green_nomal));
        linePaint.setStrokeWidth(3F);
        linePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getResources().getColor(R.color.gray_line));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.BLACK);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3);
        circlePaint.setTextSize(20);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(context.getResources().getColor(R.color.text_green_nomal));
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public final void addLabels(RelativeLayout layout) {
        // With no records the layout keeps whatever children it already has.
        if (graphData.noData) {
            return;
        }
        layout.removeAllViews();
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(graphData.labelTextSizePx);
        // The measured width of "1" is the offset that lifts each value label above its grid line.
        int textHeight = (int) Layout.getDesiredWidth("1", 0, "1".length(), paint);
        for (int i = 1; i < graphData.gridYs.length - 1; i++) {
            // 3: 高于坐标轴
            if (!(i == graphData.gridYs.length - 1
                    && graphData.lowStatus == 3)) {
                String val = DateUtils.formatDecimal(graphData.axisMin + i * graphData.axisStep);
                int width = (int) Layout.getDesiredWidth(val, 0, val.length(), paint);
                TextView textView = new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.text_gray_color));
                textView.setTextSize(graphData.textSizeSp);
                textView.setText(val);
                // Subtracting the measured width makes the label end at the plot's left edge,
                // gridXs[0].
                textView.setX(graphData.gridXs[0] - width);
                textView.setY(graphData.gridYs[i] - textHeight);

                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.shap_line_read);
                imageView.setX(graphData.gridXs[0]);
                imageView.setY(graphData.gridYs[i]);

                layout.addView(textView);
                layout.addView(imageView);
            }
        }

        // The low target value goes at the screen's right edge, inset 5 px beyond its measured
        // width.
        TextView tv = new TextView(context);
        tv.setTextColor(context.getResources().getColor(R.color.history_text_target));
        tv.setTextSize(graphData.textSizeSp);
        tv.setText(graphData.lowValue + "");

        String vl = graphData.lowValue + "";
        int width = (int) Layout.getDesiredWidth(vl,
                0, vl.length(), paint);

        tv.setX(AppInitializer.screenWidth - width - 5);
        // 1: 低于坐标轴, 3: 高于坐标轴, 2: 在坐标轴范围内
        if (graphData.lowStatus == 1) {
            // Below the axis the label is pinned to the first grid line above the bottom, above
            // the axis to the top line, and within range to lowMarkerY; any other status leaves
            // the view at its default Y.
            tv.setY(graphData.gridYs[1]);
        } else if (graphData.lowStatus == 3) {
            tv.setY(graphData.gridYs[graphData.gridYs.length - 1]);
        } else if (graphData.lowStatus == 2) {
            tv.setY(graphData.lowMarkerY);
        }
        layout.addView(tv);

        tv = new TextView(context);
        tv.setTextColor(context.getResources().getColor(R.color.history_text_target));
        tv.setTextSize(graphData.textSizeSp);
        tv.setText(graphData.highValue + "");
        String vlh = graphData.highValue + "";

        // A fresh paint with the same settings measures the high target value.
        paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(graphData.labelTextSizePx);
        width = (int) Layout.getDesiredWidth(vlh,
                0, vlh.length(), paint);
        tv.setX(AppInitializer.screenWidth - width - 5);
        // Placed by highStatus under the same three rules as the low value.
        if (graphData.highStatus == 1) {
            tv.setY(graphData.gridYs[1]);
        } else if (graphData.highStatus == 3) {
            tv.setY(graphData.gridYs[graphData.gridYs.length - 1]);
        } else if (graphData.highStatus == 2) {
            tv.setY(graphData.highMarkerY);
        }
        layout.addView(tv);
    }

    public final void setData(GraphData data) {
        LogUtils.log("TemperView", "temper figure");
        this.unit = "mmol/L";
        graphData = data;
        // onDraw draws the day labels at this size and offsets them by this amount below the
        // bottom line.
        textPaint.setTextSize(graphData.labelTextSizePx);
        hasData = true;
        LogUtils.log("TemperView", data.contentWidth + " ## " + data.width);
        // invalidate is only for the UI thread, so calls from other threads go through
        // postInvalidate.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * Draw order matters, because each step paints over the previous one: the two bounds first,
     * then the band, then the vertical lines and labels, then the reading line, then the dots.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        LogUtils.log("TemperView", "temper ondraw");
        super.onDraw(canvas);
        if (!hasData) {
            return;
        }

        // Reapplies the gray 1 px setting for the two horizontal bounds, since the same paint is
        // recolored further down.
        axisPaint.setColor(context.getResources().getColor(R.color.gray_line));
        axisPaint.setStrokeWidth(1F);
        //横向低线
        canvas.drawLine(graphData.gridXs[0], graphData.gridYs[0], graphData.gridXs[graphData.maxDays - 1], graphData.gridYs[0], axisPaint);
        //横向最高
        canvas.drawLine(graphData.gridXs[0], graphData.gridYs[graphData.gridDivisions], graphData.gridXs[graphData.maxDays - 1], graphData.gridYs[graphData.gridDivisions], axisPaint);

        axisPaint.setColor(context.getResources().getColor(R.color.history_text_target));
        axisPaint.setStrokeWidth(3);

        axisPaint.setColor(context.getResources().getColor(R.color.history_text_target));

        // The band spans every day column horizontally. Top and bottom start at 0, the canvas top,
        // and the target statuses below narrow them.
        int left = (int) graphData.gridXs[0];
        int right = (int) graphData.gridXs[graphData.maxDays - 1];
        int top = 0;
        int bottom = 0;

        // 1: 低于坐标轴
        if (graphData.lowStatus == 1
                || graphData.highStatus == 1) {
            // A target below the axis pulls the band's bottom down to the bottom grid line.
            bottom = (int) graphData.gridYs[0];
        }

        // 3: 高于坐标轴
        if (graphData.lowStatus == 3
                || graphData.highStatus == 3) {
            // gridYs[gridDivisions] is plotBottom minus plotBottom, which is 0, so a target above
            // the axis keeps the top at the canvas top.
            top = (int) graphData.gridYs[graphData.gridYs.length - 1];
        }

        // 2: 在坐标轴范围内; the low target is the band's bottom edge and the high one its top
        if (graphData.lowStatus == 2) {
            // These are checked after the out-of-range cases, so an in-range marker overrides
            // them. For example, a low value within range with a high value above the axis gives a
            // band from lowMarkerY up to 0.
            bottom = (int) graphData.lowMarkerY;
        }
        if (graphData.highStatus == 2) {
            top = (int) graphData.highMarkerY;
        }

        canvas.drawRect(left, top, right, bottom, fillPaint);

        // Each of the maxDays columns gets a full-height vertical line and the label of
        // days.get(i), drawn one label size below the bottom line.
        axisPaint.setColor(context.getResources().getColor(R.color.gray_line));
        axisPaint.setStrokeWidth(1F);
        //从右向左画线
        for (int i = graphData.maxDays - 1; i >= 0; i--) {
            //竖向网格线
            canvas.drawLine(graphData.gridXs[i], graphData.gridYs[graphData.gridDivisions], graphData.gridXs[i], graphData.gridYs[0], axisPaint);
            //底部日期
            canvas.drawText(graphData.days.get(i).label, graphData.gridXs[i], graphData.gridYs[0] + graphData.labelTextSizePx, textPaint);
        }

        // Readings are joined in day order, then slot order. Missing slots are skipped, so the
        // line runs straight across gaps, and the first present reading starts it with moveTo.
        path.reset();
        boolean start = false;
        for (int i = 0; i < graphData.days.size(); i++) {
            DayGlucoseStats day = graphData.days.get(i);
            // Seven reading slots per day, each unitSize apart from the day's startX. With
            // unitSize 16 px, day 1 slot 3 sits at 32 + 128 + 48 = 208 px.
            for (int j = 0; j < 7; j++) {
                // missingValue, -1000, marks a slot with no reading.
                if (day.slotValues[j] == graphData.missingValue) {
                    continue;
                }
                if (!start) {
                    path.moveTo(day.startX + j * graphData.unitSize, day.slotPositions[j]);
                    start = true;
                } else {
                    path.lineTo(day.startX + j * graphData.unitSize, day.slotPositions[j]);
                }
            }
        }
        // The line is drawn in gray_light, replacing the green set in initPaints.
        linePaint.setColor(context.getResources().getColor(R.color.gray_light));
        canvas.drawPath(path, linePaint);


        for (int i = 0; i < graphData.days.size(); i++) {
            DayGlucoseStats day = graphData.days.get(i);
            for (int j = 0; j < 7; j++) {
                int mealGroup;
                if (day.slotValues[j] == graphData.missingValue) {
                    continue;
                }
                // Groups 1, 2 and 3 color the dot green, orange and blue; any other group keeps
                // the color of the previous dot.
                mealGroup = DayGlucoseStats.toMealGroup(j);
                switch (mealGroup) {
                    case 1:
                        pointPaint.setColor(context.getResources().getColor(R.color.line_green));
                        break;
                    case 2:
                        pointPaint.setColor(context.getResources().getColor(R.color.line_orange));
                        break;
                    case 3:
                        pointPaint.setColor(context.getResources().getColor(R.color.line_blue));
                        break;
                }
                // A filled dot of radius 4, then circlePaint's black ring of radius 5 around it.
                canvas.drawCircle(day.startX + j * graphData.unitSize, day.slotPositions[j], 4, pointPaint);
                canvas.drawCircle(day.startX + j * graphData.unitSize, day.slotPositions[j], 5, circlePaint);
            }
        }
    }
}
