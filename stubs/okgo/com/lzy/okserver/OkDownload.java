// Stand-in for the OkServer library (com.lzy.okserver), written from this app's calls: the download
// tasks by tag (request, restore from the stored records, getTask, getTaskMap) and their folder.
package com.lzy.okserver;

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    /**
     * Neither thread-safe nor concurrent like OkDownload's ConcurrentHashMap; it keeps tasks in
     * the order they were added.
     */
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    /** at most three downloads run at once, the others wait */
    private final ExecutorService threadPool = Executors.newFixedThreadPool(3);
    private String folder;

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    /** The folder set by the app, else the app's own download folder. */
    public String getFolder() {
        // OkDownload's default is a public "download" folder in external storage, not this
        // app-specific one.
        if (folder == null) {
            Context context = OkGo.getInstance().getContext();
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) dir = new File(context.getFilesDir(), "download");
            folder = dir.getPath();
        }
        return folder;
    }

    public ExecutorService getThreadPool() {
        return threadPool;
    }

    /** The task with this tag, made (not yet saved nor started) when there is none. */
    public static DownloadTask request(String tag, GetRequest<?> request) {
        Map<String, DownloadTask> tasks = getInstance().getTaskMap();
        DownloadTask task = tasks.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request);
            tasks.put(tag, task);
        }
        return task;
    }

    /** The tasks of these stored records, in their order; a task already known is reused. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        Map<String, DownloadTask> tasks = getInstance().getTaskMap();
        List<DownloadTask> restored = new ArrayList<>();
        for (Progress progress : progressList) {
            DownloadTask task = tasks.get(progress.tag);
            if (task == null) {
                // a record left loading by an earlier run has no transfer behind it any more
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                    progress.status = Progress.PAUSE;
                    DownloadManager.getInstance().replace(progress);
                }
                task = new DownloadTask(progress);
                tasks.put(progress.tag, task);
            }
            restored.add(task);
        }
        return restored;
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }
}
