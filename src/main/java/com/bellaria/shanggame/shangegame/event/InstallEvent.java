/*
 * Bundles a package name, an APK file path and an okserver DownloadTask into one event; all three
 * are fixed at construction and exposed only through getters.
 */
package com.bellaria.shanggame.shangegame.event;

import com.lzy.okserver.download.DownloadTask;

/**
 * 事件：安装apk的事件
 */

public class InstallEvent {
    private String packageName;
    private String apkPath;
    /**
     * Holds the same DownloadTask object that was passed in, so a receiver reaches that very task.
     */
    private DownloadTask task;

    public InstallEvent(String packageName, String apkPath, DownloadTask task) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.task = task;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApkPath() {
        return apkPath;
    }

    public DownloadTask getTask() {
        return task;
    }
}
