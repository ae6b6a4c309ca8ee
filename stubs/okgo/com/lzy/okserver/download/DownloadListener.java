// Stand-in for the OkServer library (com.lzy.okserver), written from this app's calls: the callbacks
// of one download task, called on the main thread. The tag tells the listeners of a task apart.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

public abstract class DownloadListener {

    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    /** file is the downloaded java.io.File */
    public abstract void onFinish(Object file, Progress progress);

    public abstract void onRemove(Progress progress);
}
