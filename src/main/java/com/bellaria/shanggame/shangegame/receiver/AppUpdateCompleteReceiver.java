/*
 * Listens for finished system downloads and passes the download id to
 * AppUpdateHelper.takeDownloadedApk. That method returns the apk file only when the id belongs to
 * an app update, and only then does AppUtil.installApk start the install.
 */
package com.bellaria.shanggame.shangegame.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellaria.shanggame.shangegame.utils.AppUpdateHelper;
import com.bellaria.shanggame.shangegame.utils.AppUtil;

import java.io.File;

/**
 * 系统 DownloadManager 下载完成：是应用更新包就调起安装
 */
public class AppUpdateCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        // The id is -1 when the extra is missing. takeDownloadedApk decides what that means, and a
        // null result skips the install.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        File apk = AppUpdateHelper.takeDownloadedApk(context, id);
        if (apk != null) {
            AppUtil.installApk(context, apk);
        }
    }
}
