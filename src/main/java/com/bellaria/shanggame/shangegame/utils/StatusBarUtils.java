/*
 * Sets the status bar colour and icon shade of an activity's window. initStatusBar is the shared
 * path: on Lollipop and later it lets the window draw its own status bar background, painted with
 * the theme's colorPrimaryDark or transparent, and then, unless told to keep the icons, asks
 * setLight for dark icons. Every other public setter ends either in one setStatusBarColor call or
 * in setLight, which acts only on Marshmallow and later. Below those API levels these calls leave
 * the window unchanged.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具。
 * 三个参数的方法（initStatusBar、setStatusBar、setStatusBarMode、setStatusBarStyle、setStatusBarTransparent、
 * setTransparent）都是：(activity, 是否用主题的 colorPrimaryDark 作状态栏颜色（否则透明）, 是否保持状态栏图标颜色（否则改成深色图标）)。
 * 两个参数的 boolean 方法设置状态栏图标的深浅：light 为 true 时状态栏是浅色的，图标用深色（Android 6.0 起）。
 */
public class StatusBarUtils {

    public static void initStatusBar(Activity activity, boolean useThemeColor, boolean keepIconColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor only takes effect while the translucent-status flag is off and the
            // window draws system bar backgrounds, so both flags are set first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(useThemeColor ? getThemeStatusBarColor(activity) : Color.TRANSPARENT);
        }
        // Dark icons are applied on top of whichever colour was chosen; keepIconColor true leaves
        // the current light-status-bar bit as it is rather than clearing it.
        if (!keepIconColor) {
            setLight(activity, true);
        }
    }

    /**
     * Same as initStatusBar, as are the three-argument setters below it; only the name differs.
     */
    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean keepIconColor) {
        initStatusBar(activity, useThemeColor, keepIconColor);
    }

    public static void setStatusBarMode(Activity activity, boolean useThemeColor, boolean keepIconColor) {
        initStatusBar(activity, useThemeColor, keepIconColor);
    }

    public static void setStatusBarStyle(Activity activity, boolean useThemeColor, boolean keepIconColor) {
        initStatusBar(activity, useThemeColor, keepIconColor);
    }

    public static void setStatusBarTransparent(Activity activity, boolean useThemeColor, boolean keepIconColor) {
        initStatusBar(activity, useThemeColor, keepIconColor);
    }

    public static void setTransparent(Activity activity, boolean useThemeColor, boolean keepIconColor) {
        initStatusBar(activity, useThemeColor, keepIconColor);
    }

    //设置状态栏颜色
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    //浅色状态栏（深色图标）
    public static void setStatusBarMode(boolean light, Activity activity) {
        setLight(activity, light);
    }

    public static void setLightStatusBar(boolean light, Activity activity) {
        setLight(activity, light);
    }

    public static void setStatusBarLightMode(boolean light, Activity activity) {
        setLight(activity, light);
    }

    //深色文字即浅色状态栏
    public static void setDarkText(boolean darkText, Activity activity) {
        setLight(activity, darkText);
    }

    public static void setStatusBarDarkText(boolean darkText, Activity activity) {
        setLight(activity, darkText);
    }

    //深色状态栏（浅色图标）
    public static void setDarkMode(boolean dark, Activity activity) {
        // Inverted: dark true clears the light bit, which gives light icons on a dark bar.
        setLight(activity, !dark);
    }

    public static void setStatusBarDarkMode(boolean dark, Activity activity) {
        setLight(activity, !dark);
    }

    //是否全屏（隐藏了状态栏）
    public static boolean isFullScreen(Activity activity) {
        // Reads only the window's FLAG_FULLSCREEN; a status bar hidden through the decor view's
        // system UI flags is not detected here.
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    private static void setLight(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Read-modify-write keeps every other system UI flag already set on the decor view;
            // only the light-status-bar bit is toggled.
            int vis = decorView.getSystemUiVisibility();
            if (light) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    private static int getThemeStatusBarColor(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.colorPrimaryDark});
        // Index 0 is the single requested attribute; a theme without colorPrimaryDark yields
        // transparent, the same result as useThemeColor false.
        int color = a.getColor(0, Color.TRANSPARENT);
        // The colour is copied out before recycling, because a recycled TypedArray must not be
        // read again.
        a.recycle();
        return color;
    }
}
