/*
 * Reads the status bar height in pixels from the platform's status_bar_height dimen, and returns 0
 * when that resource cannot be found.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.app.Activity;

/**
 * 显示相关工具
 */
public class DisplayUtils {

    //获取状态栏高度（系统 dimen status_bar_height）
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is unknown, and 0 is then the result.
        if (resourceId > 0) {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
