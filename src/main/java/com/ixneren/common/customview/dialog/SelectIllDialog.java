/*
 * Builds a full-width, centered dialog from an inflated layout with a title, a content area, a
 * grid of selectable symptom items and two bottom buttons. The constructor inflates the layout,
 * finds its views, sizes the window, and wires the grid to an IllStatusAdapter built from the
 * symptoms string. onCreate then installs that layout as the real content. The setContentView
 * overrides only swap the view inside the switch area, never the dialog's own layout. Button
 * clicks reach a DialogButtonListener only after setDialogButtonListener attaches the shared click
 * listener, and getText reads the adapter's current selection.
 */
package com.ixneren.common.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.common.utils.AppInitializer;
import com.ixneren.common.utils.LogUtils;
import com.ixneren.common.utils.ResUtils;
import com.ixneren.glucose.R;
import com.ixneren.glucose.adapter.IllStatusAdapter;

/**
 * 系统弹出框封装类
 */
public final class SelectIllDialog extends Dialog {

    // 窗体
    private Window window = null;
    // 布局视图
    private LinearLayout contentView = null;
    //主体切换内容区
    private LinearLayout switchLayout = null;
    // 标题的文本内容
    private TextView titleText = null;
    // 内容的文本内容
    private TextView contentText = null;
    //按钮layout分割线
    private View dividerView = null;
    //标题底部线
    private View titleBottomLine = null;
    private View viewBottomLine = null;
    //按钮layout
    private LinearLayout bottomButtonLayout;
    //左按钮layout
    private LinearLayout leftButtonLayout;
    //右按钮layout
    private LinearLayout rightButtonLayout;
    //左按钮文本
    private TextView leftButtonText;
    //右按钮文本
    private TextView rightButtonText;
    //按钮click监听器
    DialogButtonListener listener = null;

    private final int dialogCode = 1111;

    private long timeoutMillis = 60000L;

    protected Context context;

    GridView gridView;

    IllStatusAdapter adapter;

    public SelectIllDialog(Context context, String symptoms) {
        super(context, R.style.mydialog);
        this.context = context;
        window = getWindow();
        // The field's default list comes from its initializer, which runs before this body, so
        // this argument replaces it before the adapter below is built from it.
        this.symptoms = symptoms;
        // 加载布局视图
        contentView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.view_custom_select_ill_dialog, null);

        switchLayout = (LinearLayout) contentView.findViewById(R.id.control_customize_dialog_view_switch);
        contentText = (TextView) contentView.findViewById(R.id.control_customize_dialog_text);
        titleText = (TextView) contentView.findViewById(R.id.control_customize_title);
        dividerView = contentView.findViewById(R.id.dialog_btn_devider);
        titleBottomLine = contentView.findViewById(R.id.title_bottom_line);
        viewBottomLine = contentView.findViewById(R.id.view_bottom_line);
        bottomButtonLayout = (LinearLayout) contentView.findViewById(R.id.ll_bottom_btn);
        leftButtonLayout = (LinearLayout) contentView.findViewById(R.id.dialog_left_button_layout);
        rightButtonLayout = (LinearLayout) contentView.findViewById(R.id.dialog_right_button_layout);
        leftButtonText = (TextView) contentView.findViewById(R.id.dialog_left_button_text);
        rightButtonText = (TextView) contentView.findViewById(R.id.dialog_right_button_text);


        WindowManager.LayoutParams params = window.getAttributes();
        // 设置窗体透明度
        params.alpha = 1.0F;
        // 对齐方式
        params.gravity = Gravity.CENTER;
        // 设置窗体左右铺满屏幕
        params.width = AppInitializer.getScreenWidth();
        window.setAttributes(params);

        gridView = (GridView) contentView.findViewById(R.id.gvIllStatus);
        adapter = new IllStatusAdapter(this.context, this.symptoms);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));

    }

    public final String getText() {
        // Reads the adapter's current selection, logs it, shows it in a long toast and keeps it in
        // exportText before returning it.
        exportText = adapter.getSelectedText();
        LogUtils.log("TestGridActivity", "doExport: " + exportText);
        Toast.makeText(context, exportText, Toast.LENGTH_LONG).show();
        return exportText;
    }

    /**
     * 设置按钮点击监听器
     *
     * @param newListener 监听器
     */
    @SuppressWarnings("unused")
    public final void setDialogButtonListener(DialogButtonListener newListener) {
        // Only this call attaches the click listener to the two button layouts, so until it runs,
        // button clicks reach no DialogButtonListener.
        listener = newListener;
        leftButtonLayout.setOnClickListener(clickListener);
        rightButtonLayout.setOnClickListener(clickListener);
    }

    /**
     * 设置按钮标题文本
     *
     * @param leftText  左标题
     * @param rightText 右标题
     */
    @SuppressWarnings("unused")
    public final void setButtonTexts(String leftText, String rightText) {
        // A null text leaves that button's current text unchanged.
        if (leftText != null) {
            leftButtonText.setText(leftText);
        }
        if (rightText != null) {
            rightButtonText.setText(rightText);
        }
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly, because this class's setContentView overrides would place
        // contentView inside its own switch area.
        super.setContentView(contentView);
    }

    @Override
    public final void setContentView(int layoutResId) {
        // Passes null params, so the inflated view is added to the switch area with addView's
        // default layout parameters.
        setContentView(LayoutInflater.from(context).inflate(layoutResId, null), null);
    }

    @Override
    public final void setContentView(View view) {
        // Defaults to full width and wrapped height.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        // Calls made before the constructor has found switchLayout do nothing.
        if (switchLayout != null) {
            // Old children are removed so the switch area shows at most one view; a null view just
            // empties it.
            if (switchLayout.getChildCount() > 0) {
                switchLayout.removeAllViews();
            }
            if (view != null) {
                if (params == null) {
                    switchLayout.addView(view);
                } else {
                    switchLayout.addView(view, params);
                }
            }
        }
    }

    @Override
    public final void setTitle(int resId) {
        // The title view becomes visible only when a title is set, with its text looked up through
        // ResUtils.
        if (titleText != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(
                    ResUtils.getString(resId));
        }
    }


    /**
     * 监听点击事件
     */
    private final View.OnClickListener clickListener = new DialogClickListener(this);

    // 默认症状列表
    String symptoms = "\u62bd\u6410,\u51fa\u6c57,\u4e4f\u529b";
    /**
     * Holds the selection last returned by getText; it stays empty until then.
     */
    String exportText = "";
}
