package com.ixneren.common.customview.dialog;

/**
 * dialog按钮点击监听器
 */
public interface DialogButtonListener {
    /**
     * 点击回调方法
     *
     * @param button 点击的按钮类型
     * @param dialog dialog
     */
    void onButtonClick(DialogButton button, SelectIllDialog dialog);
}
