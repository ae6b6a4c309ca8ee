// Stand-in for the OkServer library (com.lzy.okserver), written from this app's calls: one download
// over okhttp into a file of the download folder, with start / pause / restart / remove, its
// record saved through DownloadManager and its listeners told on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    private static final long REFRESH_MILLIS = 300;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Progress progress;

    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    /** each start, pause, restart and remove begins a new generation; older transfers stop */
    private int generation;
    /** a transfer of the current generation is waiting or running */
    private boolean active;

    public DownloadTask(String tag, GetRequest<?> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        // The file name is taken from the URL up front, so a Content-Disposition name is used only
        // when the URL yields none; OkServer leaves the name empty until the response arrives and
        // reads that header first.
        progress.fileName = nameFromUrl(progress.url);
        progress.status = Progress.NONE;
        progress.date = System.currentTimeMillis();
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    /** A listener with the same tag as one registered before takes its place. */
    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public void start() {
        if (!OkDownload.getInstance().getTaskMap().containsKey(progress.tag)) {
            OkDownload.getInstance().getTaskMap().put(progress.tag, this);
        }
        final int gen;
        synchronized (this) {
            if (active) return;
            if (progress.status == Progress.FINISH) {
                if (progress.filePath != null && new File(progress.filePath).exists()) {
                    postFinish(new File(progress.filePath));
                    return;
                }
                // A finished task whose file is gone starts over from zero in this stub, whereas
                // OkServer's start reports an error and leaves the task for restart().
                resetProgress();
            }
            progress.status = Progress.WAITING;
            progress.exception = null;
            progress.speed = 0;
            active = true;
            gen = ++generation;
        }
        save();
        postStart();
        OkDownload.getInstance().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                download(gen);
            }
        });
    }

    public void pause() {
        synchronized (this) {
            if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) return;
            generation++;
            active = false;
            progress.status = Progress.PAUSE;
            progress.speed = 0;
        }
        save();
        postProgress();
    }

    /** Drops what was downloaded and downloads again from the start. */
    public void restart() {
        synchronized (this) {
            generation++;
            active = false;
            deleteFile();
            resetProgress();
        }
        save();
        start();
    }

    public DownloadTask remove(boolean isDeleteFile) {
        synchronized (this) {
            generation++;
            active = false;
            if (isDeleteFile) {
                deleteFile();
                resetProgress();
            } else if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                progress.status = Progress.PAUSE;
            }
        }
        DownloadManager.getInstance().delete(progress.tag);
        OkDownload.getInstance().removeTask(progress.tag);
        postRemove();
        return this;
    }

    private void resetProgress() {
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.totalSize = -1;
        progress.fraction = 0;
        progress.speed = 0;
        progress.exception = null;
    }

    private void deleteFile() {
        if (!TextUtils.isEmpty(progress.filePath)) {
            new File(progress.filePath).delete();
        }
    }

    private void download(int gen) {
        Response response = null;
        OutputStream out = null;
        try {
            long from;
            synchronized (this) {
                if (gen != generation) return;
                progress.status = Progress.LOADING;
                if (progress.folder == null) progress.folder = OkDownload.getInstance().getFolder();
                File old = progress.filePath == null ? null : new File(progress.filePath);
                progress.currentSize = old != null && old.exists() ? old.length() : 0;
                from = progress.currentSize;
            }
            postProgress();

            Request.Builder builder = new Request.Builder().url(progress.url);
            if (from > 0) builder.header("Range", "bytes=" + from + "-");
            response = OkGo.getInstance().getOkHttpClient().newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + progress.url);
            }
            ResponseBody body = response.body();
            boolean append = from > 0 && response.code() == 206;
            File file;
            synchronized (this) {
                if (gen != generation) return;
                if (!append) progress.currentSize = 0;
                long length = body.contentLength();
                progress.totalSize = length < 0 ? -1 : progress.currentSize + length;
                if (TextUtils.isEmpty(progress.fileName)) {
                    progress.fileName = nameFromResponse(response);
                }
                File folder = new File(progress.folder);
                if (!folder.exists() && !folder.mkdirs()) {
                    throw new IOException("cannot make folder " + folder);
                }
                file = new File(folder, progress.fileName);
                progress.filePath = file.getPath();
                out = new FileOutputStream(file, append);
            }

            InputStream in = body.byteStream();
            byte[] buffer = new byte[8192];
            long lastTime = System.nanoTime();
            long lastSize = progress.currentSize;
            int read;
            while ((read = in.read(buffer)) != -1) {
                synchronized (this) {
                    if (gen != generation) return;
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                }
                long now = System.nanoTime();
                if (now - lastTime >= REFRESH_MILLIS * 1000000L) {
                    progress.speed = (progress.currentSize - lastSize) * 1000000000L / (now - lastTime);
                    lastTime = now;
                    lastSize = progress.currentSize;
                    save();
                    postProgress();
                }
            }
            out.close();
            synchronized (this) {
                if (gen != generation) return;
                active = false;
                progress.status = Progress.FINISH;
                progress.totalSize = progress.currentSize;
                progress.fraction = 1;
                progress.speed = 0;
            }
            save();
            postProgress();
            postFinish(file);
        } catch (Exception e) {
            synchronized (this) {
                if (gen != generation) return;
                active = false;
                progress.status = Progress.ERROR;
                progress.speed = 0;
                progress.exception = e;
            }
            save();
            postError();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (response != null) response.close();
        }
    }

    private static String nameFromUrl(String url) {
        if (url == null) return null;
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        return name.isEmpty() || slash <= path.indexOf("//") + 1 ? null : name;
    }

    private String nameFromResponse(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            Matcher matcher = Pattern.compile("filename=\"?([^\";]+)\"?").matcher(disposition);
            if (matcher.find()) return new File(matcher.group(1)).getName();
        }
        String name = nameFromUrl(response.request().url().toString());
        return name != null ? name : progress.tag;
    }

    private List<DownloadListener> listeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }

    private void postStart() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners()) listener.onStart(progress);
            }
        });
    }

    private void postProgress() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners()) listener.onProgress(progress);
            }
        });
    }

    private void postError() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners()) listener.onError(progress);
            }
        });
    }

    private void postFinish(final File file) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners()) listener.onFinish(file, progress);
            }
        });
    }

    private void postRemove() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners()) listener.onRemove(progress);
            }
        });
    }
}
