/*
 * Tracks the activity now visible, holding it weakly so that a tracked screen can still be garbage
 * collected.
 */
package com.bellaria.shanggame.shangegame.event;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前在前台（可见）的 Activity：BaseActivity 在 onStart / onStop 里通知
 */
public class AppForegroundStateManager {
    private static AppForegroundStateManager instance;

    private WeakReference<Activity> foregroundActivity;

    public static synchronized AppForegroundStateManager getInstance() {
        if (instance == null) {
            instance = new AppForegroundStateManager();
        }
        return instance;
    }

    public void onActivityVisible(Activity activity) {
        foregroundActivity = new WeakReference<>(activity);
    }

    public void onActivityNotVisible(Activity activity) {
        //另一个 Activity 已经可见时，不清掉它
        if (foregroundActivity != null && foregroundActivity.get() == activity) {
            foregroundActivity = null;
        }
    }

    /**
     * 当前可见的 Activity，应用在后台时为 null
     */
    public Activity getForegroundActivity() {
        // Also null once the referenced activity has been collected.
        return foregroundActivity == null ? null : foregroundActivity.get();
    }
}
