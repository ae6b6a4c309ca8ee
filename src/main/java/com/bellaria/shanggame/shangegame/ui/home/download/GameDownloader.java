/*
 * Connects one game's download to a ProgressButton. The constructor reuses an OkDownload task
 * stored under the game's package name, or sets the button from whether the game is installed. It
 * then registers a listener that starts, pauses, restarts, installs or opens the game. When no
 * task exists, a start first asks the server for the APK address. HttpResultCallback passes the
 * reply to messageHandler, which creates, saves and starts the task. TaskProgressListener then
 * turns each Progress update into button state through updateProgress. The installed-package list
 * is static, shared by every instance, and reloaded only after a BaseActivity resumes.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.DownloadGameInfo;
import com.bellaria.shanggame.shangegame.event.DownloadEvent;
import com.bellaria.shanggame.shangegame.event.InstallEvent;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.widget.ConfirmDialog;
import com.bellaria.shanggame.shangegame.ui.widget.ProgressButton;
import com.bellaria.shanggame.shangegame.utils.AppUtil;
import com.bellaria.shanggame.shangegame.utils.NetworkUtils;
import com.bellaria.shanggame.shangegame.utils.PromoteConfig;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class GameDownloader {

    /**
     * Shared by all instances. When true, the next isPackageInstalled call reloads the installed
     * list and clears the flag. The resume listener sets it again.
     */
    private static boolean needRefresh = true;
    /**
     * Cached package names from AppUtil.getInstalledPackages. It stays as it is between refreshes,
     * so installs made meanwhile are not seen until needRefresh is set.
     */
    private static List<String> installedPackages = new ArrayList<>();
    private Context context;
    private ProgressButton progressButton;
    private DownloadTask downloadTask;
    /**
     * Package name joined with the button's view id, for example "a.b" and id 7 give "a.b7". It is
     * written as the button's tag, and each TaskProgressListener ignores callbacks whose own tag
     * differs from the button's current tag.
     */
    private String buttonTag;
    private DownloadGameInfo gameInfo;
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.showShort(msg.obj.toString());
                    break;
                case 1:
                    Gson gson = new Gson();
                    // Only codes 200 and 1032 get their own handling; any other code just shows
                    // the server's msg.
                    BaseResult result = gson.fromJson(msg.obj.toString(), BaseResult.class);
                    if (result.getCode() == 200) {
                        // On success the data field overwrites game_url with the real download
                        // address before the task is created.
                        gameInfo.game_url = result.getData().toString();
                        GetRequest request = OkGo.get(gameInfo.game_url);
                        // The task is keyed by package name so a later constructor finds it with
                        // getTask. extra3 holds the package name that updateProgress and onFinish
                        // use to check installation. save() stores the task before start() runs
                        // it.
                        downloadTask = OkDownload.request(gameInfo.packageName, request)
                                .extra1(gameInfo.iconUrl)
                                .extra2(gameInfo.game_name)
                                .extra3(gameInfo.packageName)
                                .register(new TaskProgressListener(gameInfo.packageName + progressButton.getId()))
                                .save();
                        downloadTask.start();
                        EventBus.getDefault().post(new DownloadEvent());
                    } else if (result.getCode() == 1032) {
                        ToastUtils.showShort("请先登录");
                        LoginActivity.start((BaseActivity) context);
                    } else {
                        ToastUtils.showShort(result.getMsg().toString());
                    }
                    break;
            }
        }
    };


    public GameDownloader(Context context, ProgressButton progressButton, DownloadGameInfo gameRv) {
        UserUtils.isMobileNetworkAllowed();
        this.context = context;
        this.progressButton = progressButton;
        gameInfo = gameRv;
        // The tag must be set before any listener is registered, because every callback compares
        // against it.
        buttonTag = gameInfo.packageName + this.progressButton.getId();
        this.progressButton.setTag(buttonTag);

        if (this.gameInfo.packageName != null) { //根据包名来绑定任务
            // Tasks live in OkDownload under the package name, so a new downloader for the same
            // game rebinds to a download that is running, paused or finished.
            downloadTask = OkDownload.getInstance().getTask(gameInfo.packageName);
            if (downloadTask != null) { //有任务，恢复任务，//重新注册任务监听的方式的时候，已经注册则自动更新
                downloadTask.register(new TaskProgressListener(gameInfo.packageName + this.progressButton.getId()));
                // Brings the button in line with the restored task. A LOADING task also gets
                // start() called from there.
                updateProgress(downloadTask.progress);
            } else { //没有任务
                // Without a task the button shows only OPEN or START. The check uses the cached
                // list, not a fresh query.
                if (isPackageInstalled(this.context, gameInfo.packageName)) {
                    this.progressButton.setState(ProgressButton.STATE_FLAG_OPEN);
                } else {
                    this.progressButton.setState(ProgressButton.STATE_FLAG_START);
                }
            }

            // 注册状态改变监听
            this.progressButton.setStateChangeListener(new ProgressButton.StateChangeListener() {
                @Override
                public final void onPause() {
                    if (downloadTask != null) { //有任务
                        downloadTask.pause();
                    }
                }

                @Override
                public final void onInstall() {
                    if (downloadTask != null) { //存在任务
                        EventBus.getDefault().post(new DownloadEvent());
                        if (AppUtil.isAppInstalled(context, gameInfo.packageName)) {
                            progressButton.setState(ProgressButton.STATE_FLAG_OPEN);
                            Intent launch = context.getPackageManager().getLaunchIntentForPackage(gameInfo.packageName);
                            if (launch != null) {
                                context.startActivity(new Intent(launch));
                            }
                        } else {
                            Progress progress = downloadTask.progress;
                            if (!AppUtil.isFileExists(progress.filePath)) {
                                progressButton.setState(ProgressButton.STATE_FLAG_START);
                            } else {
                                // InstallEvent is posted before the installer opens, giving
                                // subscribers the package name, file path and task.
                                EventBus.getDefault()
                                        .post(new InstallEvent(gameInfo.packageName, progress.filePath, downloadTask));
                                AppUtil.installApk(context, new File(progress.filePath));
                                progressButton.setState(ProgressButton.STATE_FLAG_INSTALL);

                            }
                        }
                    } else {
                        if (gameInfo != null && !TextUtils.isEmpty(gameInfo.packageName) && isPackageInstalled(context, gameInfo.packageName)) {
                            Intent launch = context.getPackageManager().getLaunchIntentForPackage(gameInfo.packageName);
                            if (launch != null) {
                                context.startActivity(new Intent(launch));
                            }
                        }
                    }
                }

                @Override
                public final void onStart() {
                    if (!UserUtils.isLogin()) {
                        progressButton.setState(ProgressButton.STATE_FLAG_START);
                        LoginActivity.start((BaseActivity) context);
                        ToastUtils.showShort("请先登录");
                        return;
                    }

                    if (!NetworkUtils.isWifiConnected(context) && !UserUtils.isMobileNetworkAllowed()) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(context, "您还没有连接WiFi，下载过程可能会产生流量费用，是否继续下载？", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public final void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();

                                    // The button works in ten-thousandths: updateProgress sets
                                    // fraction × 10000, so 0.4567 becomes 4567.
                                    progressButton.setMax(10000);
                                    if (downloadTask != null) {
                                        // A finished task is not started again; its button state
                                        // comes from updateProgress instead.
                                        if (downloadTask.progress.status != Progress.FINISH) {
                                            // 重新注册任务监听的方式的时候，已经注册则自动更新
                                            downloadTask.register(new TaskProgressListener(gameInfo.packageName + progressButton.getId()));
                                            downloadTask.start();
                                        }
                                    } else {
                                        String url = gameInfo.game_url;
                                        String gameId = gameInfo.game_id;
                                        // For example, game_url ".../down", token T, game id 5 and
                                        // promote id 3 give
                                        // ".../down/token/T/game_id/5/promote_id/3".
                                        url += "/token/" + UserUtils.getToken() + "/game_id/" + gameId + "/promote_id/" + PromoteConfig.getInstance().promoteId;
                                        com.blankj.utilcode.util.LogUtils.d("请求地址：" + gameInfo.game_url);
                                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                                        Request request = new Request.Builder().url(url).build();
                                        OkHttpClient client = builder.build();
                                        Call call = client.newCall(request);
                                        // The reply reaches messageHandler through
                                        // HttpResultCallback, and the task is created there only
                                        // on code 200.
                                        call.enqueue(new HttpResultCallback(GameDownloader.this));
                                    }
                                } else {
                                    progressButton.setState(ProgressButton.STATE_FLAG_START);
                                    dialog.dismiss();
                                }
                            }
                        });

                        // The dialog cannot be cancelled, so the user must pick a button. "Cancel"
                        // resets the button to START.
                        confirmDialog.setCancelable(false);
                        confirmDialog.title = "温馨提醒";
                        confirmDialog.negativeText = "取消";
                        confirmDialog.positiveText = "继续";
                        confirmDialog.show();
                    } else {
                        progressButton.setMax(10000);
                        if (downloadTask != null) {
                            if (downloadTask.progress.status != Progress.FINISH) {
                                // 重新注册任务监听的方式的时候，已经注册则自动更新
                                downloadTask.register(new TaskProgressListener(gameInfo.packageName + progressButton.getId()));
                                downloadTask.start();
                            }
                        } else {
                            String url = gameInfo.game_url;
                            String gameId = gameInfo.game_id;
                            url += "/token/" + UserUtils.getToken() + "/game_id/" + gameId + "/promote_id/" + PromoteConfig.getInstance().promoteId;
                            com.blankj.utilcode.util.LogUtils.d("请求地址：" + gameInfo.game_url);
                            OkHttpClient.Builder builder = new OkHttpClient.Builder();
                            Request request = new Request.Builder().url(url).build();
                            OkHttpClient client = builder.build();
                            Call call = client.newCall(request);
                            call.enqueue(new HttpResultCallback(GameDownloader.this));
                        }
                    }
                }

                @Override
                public final void onRestart() {
                    if (!UserUtils.isLogin()) {
                        progressButton.setState(ProgressButton.STATE_FLAG_START);
                        LoginActivity.start((BaseActivity) context);
                        ToastUtils.showShort("请先登录");
                        return;
                    }

                    if (!NetworkUtils.isWifiConnected(context) && !UserUtils.isMobileNetworkAllowed()) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(context, "您还没有连接WiFi，下载过程可能会产生流量费用，是否继续下载？", new ConfirmDialog.ConfirmListener() {
                            @Override
                            public final void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    EventBus.getDefault().post(new DownloadEvent());

                                    progressButton.setMax(10000);
                                    if (downloadTask == null) {
                                        requestApkUrl();
                                    } else {
                                        if (downloadTask.progress.status != Progress.FINISH) {
                                            // In OkDownload, restart() resets the task's progress
                                            // and downloads again from the beginning rather than
                                            // resuming.
                                            downloadTask.restart();
                                        }
                                    }
                                } else {
                                    progressButton.setState(ProgressButton.STATE_FLAG_START);
                                    dialog.dismiss();
                                }
                            }
                        });

                        confirmDialog.setCancelable(false);
                        confirmDialog.title = "温馨提醒";
                        confirmDialog.negativeText = "取消";
                        confirmDialog.positiveText = "继续";
                        confirmDialog.show();
                    } else {
                        EventBus.getDefault().post(new DownloadEvent());

                        progressButton.setMax(10000);
                        if (downloadTask == null) {
                            requestApkUrl();
                        } else {
                            if (downloadTask.progress.status != Progress.FINISH) {
                                downloadTask.restart();
                            }
                        }
                    }
                }

                @Override
                public final void onOpen() {
                    // 打开已安装的游戏
                    if (AppUtil.isAppInstalled(context, gameInfo.packageName)) {
                        Intent launch = context.getPackageManager().getLaunchIntentForPackage(gameInfo.packageName);
                        if (launch != null) {
                            context.startActivity(new Intent(launch));
                        }
                    } else {
                        ToastUtils.showShort("包名不正确");
                        if (downloadTask != null)
                            updateProgress(downloadTask.progress);
                    }
                }
            });
        }

        // 注册 Activity 重新返回时的监听
        if (this.context instanceof BaseActivity) {
            ((BaseActivity) this.context).setOnResumelistener(new BaseActivity.OnResumeListener() {
                @Override
                public final void onResume() {
                    GameDownloader.needRefresh = true;
                }
            });
        }
    }


    // 没有任务时先换取真实的APK地址，结果由 messageHandler 建任务并开始下载
    private void requestApkUrl() {
        String url = gameInfo.game_url + "/token/" + UserUtils.getToken() + "/game_id/" + gameInfo.game_id + "/promote_id/" + PromoteConfig.getInstance().promoteId;
        new OkHttpClient.Builder().build().newCall(new Request.Builder().url(url).build()).enqueue(new HttpResultCallback(this));
    }

    // 判断是否安装应用
    private static boolean isPackageInstalled(Context context, String packageName) {
        if (needRefresh) {
            installedPackages = AppUtil.getInstalledPackages(context);
            needRefresh = false;
        }
        com.blankj.utilcode.util.LogUtils.d("包名比较：" + installedPackages + " $ " + packageName);
        return installedPackages.contains(packageName);
    }

    // 按下载状态刷新按钮的进度和状态
    private void updateProgress(Progress progress) {
        progressButton.setMax(10000);
        progressButton.setProgress((int) (progress.fraction * 10000));
        switch (progress.status) {
            case Progress.NONE:
                progressButton.setState(ProgressButton.STATE_FLAG_START);
                break;

            case Progress.WAITING:
                progressButton.setState(ProgressButton.STATE_FLAG_WAIT);
                break;

            case Progress.LOADING:
                progressButton.setState(ProgressButton.STATE_FLAG_PROGRESS);
                downloadTask.start();
                break;

            case Progress.PAUSE:
                progressButton.setState(ProgressButton.STATE_FLAG_PAUSE);
                break;

            case Progress.ERROR:
                progressButton.setState(ProgressButton.STATE_FLAG_RESTART);
                break;

            // FINISH becomes OPEN when the package in extra3 is installed, and INSTALL when the
            // file still exists. If the file is gone, progress is reset so the next tap downloads
            // again.
            case Progress.FINISH:
                if (!TextUtils.isEmpty(progress.filePath)) {
                    if (AppUtil.isAppInstalled(context, (String) progress.extra3)) {
                        progressButton.setState(ProgressButton.STATE_FLAG_OPEN);
                    } else {
                        if (AppUtil.isFileExists(progress.filePath)) {
                            progressButton.setState(ProgressButton.STATE_FLAG_INSTALL);
                        } else {
                            // These resets change the Progress object in memory only; nothing here
                            // saves them.
                            progress.fraction = 0;
                            progress.currentSize = 0;
                            progress.status = Progress.NONE;
                            progress.speed = 0;
                            progressButton.setProgress(0);
                            progressButton.setState(ProgressButton.STATE_FLAG_START);
                        }
                    }
                } else {
                    progressButton.setState(ProgressButton.STATE_FLAG_START);
                }
                break;
        }
    }

    /**
     * Each instance carries the tag it was built with, and every callback acts only when that tag
     * equals the button's current tag.
     */
    final class TaskProgressListener extends DownloadListener {
        public TaskProgressListener(Object tag) {
            super(tag); // 这里的 tag 用来区分是哪个按钮的回调
        }

        @Override
        public final void onStart(Progress progress) {

            if (tag.toString().equals(progressButton.getTag())) {
                updateProgress(progress);
            }
        }

        @Override
        public final void onProgress(Progress progress) {
            if (tag.toString().equals(progressButton.getTag())) {
                updateProgress(progress);
            }
        }

        @Override
        public final void onError(Progress progress) {
            // Skips errors whose tag no longer matches the button.
            if (!tag.toString().equals(progressButton.getTag())) {
                return;
            }
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
            // After an error the button goes to START, unlike updateProgress, which shows RESTART
            // for an ERROR status.
            progressButton.setState(ProgressButton.STATE_FLAG_START);
        }

        @Override
        public final void onRemove(Progress progress) {
            if (!tag.toString().equals(progressButton.getTag())) {
                return;
            }
            if (downloadTask != null) {
                downloadTask.unRegister(progress.tag);
            }
        }

        @Override
        public final void onFinish(final Object o, final Progress progress) {
            if (tag.toString().equals(progressButton.getTag())) {
                if (TextUtils.isEmpty(progress.filePath)) {
                    progressButton.setState(ProgressButton.STATE_FLAG_START);
                } else {
                    if (AppUtil.isAppInstalled(context, (String) progress.extra3)) {
                        progressButton.setState(ProgressButton.STATE_FLAG_OPEN);
                    } else {
                        if (AppUtil.isFileExists(progress.filePath)) {
                            EventBus.getDefault().post(new InstallEvent(gameInfo.packageName, progress.filePath, downloadTask));
                            AppUtil.installApk(context, new File(progress.filePath));
                            progressButton.setState(ProgressButton.STATE_FLAG_INSTALL);
                        } else {
                            progressButton.setState(ProgressButton.STATE_FLAG_START);
                        }
                    }
                }
            }
        }
    }
}
