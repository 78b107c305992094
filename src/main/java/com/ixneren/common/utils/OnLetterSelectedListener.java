/*
 * Callback that SideBar calls with the touched label, either a letter or "#".
 */
package com.ixneren.common.utils;

public interface OnLetterSelectedListener {
	void onLetterSelected(String letter);
}
