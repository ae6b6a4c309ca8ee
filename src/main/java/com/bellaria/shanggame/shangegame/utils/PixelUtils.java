package com.bellaria.shanggame.shangegame.utils;

import android.content.res.Resources;

/**
 * 不需要 Context 的 dp 转 px（按系统屏幕密度）
 */
public class PixelUtils {

    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest px, e.g. 10 dp at density 2.75: 27.5 + 0.5 gives 28 px.
        return (int) (dp * density + 0.5f);
    }
}
