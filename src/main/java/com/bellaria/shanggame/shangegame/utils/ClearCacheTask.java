/*
 * A Runnable that clears Glide's disk cache and then sends an empty message with what 0 to an
 * optional handler. It has to be run off the main thread, because Glide's clearDiskCache rejects
 * calls made on it.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.content.Context;
import android.os.Handler;

import com.bumptech.glide.Glide;

/**
 * 在子线程清除 Glide 磁盘缓存，清完后通知 handler
 */
public class ClearCacheTask implements Runnable {
    private final Context context;
    private final Handler handler;

    public ClearCacheTask(Context context, Handler handler) {
        // Keeps only the application context, so an activity is not held while the task runs.
        this.context = context.getApplicationContext();
        this.handler = handler;
    }

    @Override
    public void run() {
        Glide.get(context).clearDiskCache();
        // With a null handler the cache is still cleared, but nobody is told.
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }
}
