/*
 * Extends ScreenUtils2 with the screen height of the default display and a dp-to-pixel conversion
 * that uses the given context's density.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕工具：屏幕宽度和状态栏偏移沿用 ScreenUtils2，这里补上屏幕高度和 dp 换算。
 */
public class ScreenUtils extends ScreenUtils2 {

    //获取屏幕的高
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // The height comes from the default display's metrics, in pixels.
        return outMetrics.heightPixels;
    }

    //dp 转 px
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, so the result rounds to the nearest pixel: 16 dp at density
        // 2.75 gives 44.5, which becomes 44.
        return (int) (dp * density + 0.5f);
    }
}
