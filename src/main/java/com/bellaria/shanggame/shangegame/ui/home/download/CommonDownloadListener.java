package com.bellaria.shanggame.shangegame.ui.home.download;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import com.bellaria.shanggame.shangegame.event.DownloadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The listener every task of the download list shares (one per task, under one tag): when a task
 * finishes or is removed the download badges are told through a DownloadEvent.
 */
public class CommonDownloadListener extends DownloadListener {

    public CommonDownloadListener() {
        // Every instance uses the same tag.
        super("CommonDownloadListener");
    }

    @Override
    public void onStart(Progress progress) {
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onError(Progress progress) {
    }

    @Override
    public void onFinish(Object o, Progress progress) {
        // Only finish and remove post an event; start, progress and error post nothing.
        EventBus.getDefault().post(new DownloadEvent());
    }

    @Override
    public void onRemove(Progress progress) {
        EventBus.getDefault().post(new DownloadEvent());
    }
}
