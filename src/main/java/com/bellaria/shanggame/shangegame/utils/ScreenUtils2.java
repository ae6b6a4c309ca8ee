/*
 * Static screen measurements: the display width in pixels, taken through the application instance
 * or a given Context, plus a top offset computed from an activity's window.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.bellaria.shanggame.shangegame.MyApp;

public class ScreenUtils2 {
    //获取屏幕的宽
    public static int getScreenWidth() {

        // The no-argument version goes through the MyApp instance, so it needs no Activity or
        // Context from the caller.
        WindowManager windowManager = (WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;

    }

    public static int getScreenWidth(Context context) {

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

	public static int getStatusBarHeight(Activity mActivity) {
		Rect frame = new Rect();
		mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// frame.top is where the visible window area begins. The result is the content view's top
		// minus that value, so it is zero when the two line up.
		int statusBarHeight = frame.top;
		return mActivity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop() - statusBarHeight;
	}

}
