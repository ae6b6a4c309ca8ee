/*
 * Offers an app update in a dialog and hands the apk download to the system DownloadManager. It
 * remembers which download belongs to the update so that a finished download can be matched later.
 * The dialog's positive button calls startDownload, which stores the download id and target path
 * in the "app_update" preferences. takeDownloadedApk compares a finished download id with that
 * stored id and returns the file once, then clears the record. isTopActivity is a separate check
 * against the foreground activity tracked by AppForegroundStateManager.
 */
package com.bellaria.shanggame.shangegame.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.event.AppForegroundStateManager;

import java.io.File;

/**
 * 应用更新：提示对话框，用系统 DownloadManager 下载新版 apk；
 * 下载完成由 AppUpdateCompleteReceiver 调起安装。
 */
public class AppUpdateHelper {
    /**
     * A single preferences file holds at most one pending update download: its id and its path.
     */
    private static final String PREF_NAME = "app_update";
    private static final String KEY_DOWNLOAD_ID = "download_id";
    private static final String KEY_APK_PATH = "apk_path";
    private static final String APK_NAME = "update.apk";

    /**
     * className 对应的 Activity 是否正在前台
     */
    public static boolean isTopActivity(Context context, String className) {
        // Null when no activity is tracked as in the foreground, and the method then returns
        // false.
        Activity top = AppForegroundStateManager.getInstance().getForegroundActivity();
        // Compares fully qualified class names, so a simple name such as "MainActivity" never
        // matches.
        return top != null && top.getClass().getName().equals(className);
    }

    /**
     * 显示更新对话框；isForceUpdate 为 1 时不能取消
     */
    public static void showUpdateDialog(final Activity activity, final String downloadUrl, int isForceUpdate, String content) {
        // Does nothing for a finishing activity or an empty URL, so no dialog is attached to a
        // window that is going away.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // Only exactly 1 forces the update; 0 or any other value leaves it optional.
        boolean force = isForceUpdate == 1;
        // setCancelable(false) in forced mode stops the Back key and outside taps from closing the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(content)
                .setCancelable(!force)
                .setPositiveButton(R.string.update_now, (dialog, which) -> {
                    dialog.dismiss();
                    // The dialog is dismissed first. If no external files directory exists,
                    // startDownload enqueues nothing, and its -1 result is not used here.
                    startDownload(activity, downloadUrl);
                });
        // A forced dialog has only the positive button, so the user can only start the download.
        if (!force) {
            builder.setNegativeButton(R.string.update_later, (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }

    /**
     * 交给系统 DownloadManager 下载，记下下载 id 和保存位置
     */
    private static long startDownload(Context context, String downloadUrl) {
        // This directory is app-specific external storage and can be null when that storage is
        // unavailable; then nothing is enqueued and -1 is returned.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            return -1;
        }
        File apk = new File(dir, APK_NAME);
        // Removes an update.apk left over from an earlier download, so the path stored below only
        // ever points at the new file.
        if (apk.exists()) {
            apk.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setDestinationUri(Uri.fromFile(apk));
        // The apk MIME type tells the system what the downloaded file is when it is opened.
        request.setMimeType("application/vnd.android.package-archive");
        request.setTitle(context.getString(R.string.app_name));
        // The notification stays after the download finishes, not only while it runs.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once with the id; the download itself runs in the system service.
        long id = manager.enqueue(request);
        // Overwrites any earlier id, so only the latest update download can be matched. apply
        // writes asynchronously.
        prefs(context).edit()
                .putLong(KEY_DOWNLOAD_ID, id)
                .putString(KEY_APK_PATH, apk.getAbsolutePath())
                .apply();
        return id;
    }

    /**
     * 下载完成的是更新包时返回它（只返回一次），否则返回 null
     */
    public static File takeDownloadedApk(Context context, long downloadId) {
        SharedPreferences prefs = prefs(context);
        // -1 is rejected first because it is also the default when no id is stored. Without this
        // check, a -1 id with nothing stored would count as a match.
        if (downloadId == -1 || prefs.getLong(KEY_DOWNLOAD_ID, -1) != downloadId) {
            return null;
        }
        String path = prefs.getString(KEY_APK_PATH, "");
        // Clears the record before returning, so a second call with the same id returns null.
        prefs.edit().remove(KEY_DOWNLOAD_ID).remove(KEY_APK_PATH).apply();
        // A missing or empty path gives null, even though the id matched.
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so the same file is reached from any caller and no
        // activity is held.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
