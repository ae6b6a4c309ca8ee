/*
 * Lists download tasks in a RecyclerView with DownloadViewHolder rows. Binding registers a
 * ProgressListener on the task, stores the tag and task in the holder, and draws the icon, name
 * and progress. Progress callbacks redraw a row only while its tag still matches. When a task
 * finishes, the list is reloaded from the download store, all rows refresh, and the APK is
 * installed unless its package is already present.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.utils.AppUtil;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.io.File;
import java.util.List;

public class DownloadingGameAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by onFinish; a null list counts as zero rows.
     */
    List<DownloadTask> tasks;
    private LayoutInflater inflater;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder holder1 = (DownloadViewHolder) holder;
        DownloadTask task = tasks.get(position);
        String tag = task.progress.tag;
        ProgressListener listener = new ProgressListener(tag, holder1);
        task.register(listener);
        holder1.tag = tag;
        holder1.task = task;
        Progress progress = holder1.task.progress;
        // extra1 feeds the image loader and extra2 the name; appending an empty string turns each
        // Object value into a String.
        ImageLoader.loadImage(holder1.context, progress.extra1 + "", holder1.mIvIcon);
        holder1.mTvName.setText(progress.extra2 + "");

        holder1.updateProgress(task.progress);
    }

    @Override
    public int getItemCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater and context come from the first parent seen and are reused for every later
        // holder.
        if (inflater == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.item_download, parent, false);
        DownloadViewHolder holder = new DownloadViewHolder(context, view);
        return holder;
    }

    final class ProgressListener extends DownloadListener {
        private DownloadViewHolder holder;

        ProgressListener(Object tag, DownloadViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public final void onStart(Progress progress) {

        }

        @Override
        public final void onProgress(Progress progress) {
            // Redraws only while the holder still carries this listener's tag. Once the holder is
            // rebound to another task, updates from this listener are dropped.
            if (tag == holder.tag) {
                holder.updateProgress(progress);
            }
        }

        @Override
        public final void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public final void onFinish(Object o, Progress progress) {
            // Replaces the whole list with tasks restored from every stored download record and
            // redraws all rows, which rebinds holders and registers fresh listeners.
            tasks = OkDownload.restore(DownloadManager.getInstance().getAll());
            notifyDataSetChanged();
            boolean installed = AppUtil.isAppInstalled(context, (String) progress.extra3);
            if (!installed) {
                AppUtil.installApk(context, new File(progress.filePath));
            }
        }

        @Override
        public final void onRemove(Progress progress) {

        }
    }
}
