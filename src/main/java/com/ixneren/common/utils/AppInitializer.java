/*
 * Caches the screen width and density from the display metrics once init runs. Until then the
 * width is 0 and the density is 1.
 */
package com.ixneren.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 启动时记录屏幕尺寸，供绘图和对话框使用
 */
public final class AppInitializer {

	public static int screenWidth;
	static float density = 1f;

	public static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		density = dm.density;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Rounds half up: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
	 */
	public static int dpToPx(float dp) {
		return (int) (dp * density + 0.5f);
	}
}
