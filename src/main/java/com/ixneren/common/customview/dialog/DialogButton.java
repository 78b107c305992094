/*
 * Names the dialog button that was clicked, for DialogButtonListener.onButtonClick.
 */
package com.ixneren.common.customview.dialog;

/**
 * 弹出框按钮的枚举
 */
public enum DialogButton {
    leftButton,
    rightButton
}
