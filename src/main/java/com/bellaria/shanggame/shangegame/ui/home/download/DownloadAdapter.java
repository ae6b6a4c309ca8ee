/*
 * Lists download tasks read from the OkGo download database and restored as OkDownload tasks,
 * filtered by the status passed to setStatus. Each time a row is bound, a listener is registered
 * on the task. That listener carries a tag built from the status and the task tag, plus the row's
 * holder, and it updates the row only while the holder still carries that same tag object. The row
 * button starts, pauses, opens or installs depending on the task state. When a download finishes,
 * the list is reloaded with the same filter.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.ui.widget.NumberProgressBar;
import com.bellaria.shanggame.shangegame.utils.AppUtil;
import com.bellaria.shanggame.shangegame.utils.FileSizeFormatter;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<DownloadTask> tasks;
    private NumberFormat percentFormat;
    /**
     * Kept so that listenerTag and onFinish reuse the filter last chosen; it is 0 until setStatus
     * is first called.
     */
    private int status;

    public DownloadAdapter(Context context) {
        this.context = context;
        percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // 0：全部，1：已完成，2：下载中
    public final void setStatus(int status) {
        this.status = status;
        // A value outside 0–2 keeps the previous task list but still triggers a full refresh.
        if (status == 0) tasks = OkDownload.restore(DownloadManager.getInstance().getAll());
        if (status == 1) tasks = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (status == 2) tasks = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        notifyDataSetChanged();
    }

    final String listenerTag(DownloadTask task) {
        // For example, status 2 and task tag "abc" give "2_abc". The status is part of the tag, so
        // the same task listed under another filter gets a different listener key.
        return status + "_" + task.progress.tag;
    }

    @Override
    public int getItemCount() {
        // tasks is null until setStatus runs, so the list shows no rows before then.
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_download_ing, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        DownloadTask task = tasks.get(position);
        String listenerTag = listenerTag(task);
        //用状态和任务标签组成唯一标志，用于定位监听和注销
        task.register(new DownloadTaskListener(listenerTag, holder))
            .register(new CommonDownloadListener());
        // When a recycled holder is bound to another task, this field is replaced, so listeners
        // registered for its earlier task stop matching.
        holder.listenerTag = listenerTag;
        holder.task = task;
        Progress progress = holder.task.progress;
        // extra1 is treated as the icon source for Glide and extra2 as the display name. Without
        // extra1 the row falls back to the downloaded file name.
        if (progress.extra1 != null) {
            Glide.with(context).load(progress.extra1).into(holder.icon);
            holder.name.setText((String) progress.extra2);
        } else {
            holder.name.setText(progress.fileName);
        }
        // Drawing the current progress right away means the row is correct before the first
        // progress callback arrives.
        holder.updateProgress(task.progress);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.download_ing_icon)
        ImageView icon;
        @BindView(R.id.download_ing_name)
        TextView name;
        @BindView(R.id.download_game_discount)
        TextView discount;
        @BindView(R.id.download_button)
            TextView download;
        @BindView(R.id.pb_download_game)
        NumberProgressBar pbProgress;
        @BindView(R.id.downloading_ing_size)
        TextView downloadSize;
        @BindView(R.id.download_ing_speed)
        TextView netSpeed;

        String listenerTag;
        DownloadTask task;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public final void updateProgress(Progress progress) {
            // Sizes are formatted for display; the raw byte counts are logged on the next line.
            String currentSize = FileSizeFormatter.formatFileSize(progress.currentSize);
            String totalSize = FileSizeFormatter.formatFileSize(progress.totalSize);
            LogUtils.d("文件大小：" + progress.currentSize + " : " + progress.totalSize);
            downloadSize.setText(currentSize + "/" + totalSize);
            switch (progress.status) {
                case Progress.NONE:
                    netSpeed.setText("停止");
                    download.setText("下载");
                    break;
                case Progress.PAUSE:
                    netSpeed.setText("暂停中");
                    download.setText("继续");
                    break;
                case Progress.ERROR:
                    netSpeed.setText("下载出错");
                    download.setText("出错");
                    break;
                case Progress.WAITING:
                    netSpeed.setText("等待中");
                    download.setText("等待");
                    break;
                case Progress.FINISH: {
                    netSpeed.setText("下载完成");
                    // extra3 is read as the package name; it decides whether the button opens the
                    // installed app or installs the file.
                    String packageName = (String) progress.extra3;
                    boolean isInstalled = AppUtil.isAppInstalled(context, packageName);
                    if (isInstalled) {
                        download.setText("打开");
                    } else {
                        download.setText("安装");
                    }
                    break;
                }
                case Progress.LOADING: {
                    // The speed is formatted as a file size and given a "/s" suffix; for example,
                    // 1048576 bytes per second becomes roughly "1.0 MB/s" (exact text depends on
                    // the locale).
                    String currentProgressHs = Formatter.formatFileSize(context, progress.speed);
                    netSpeed.setText(String.format("%s/s", currentProgressHs));
                    download.setText("暂停");
                    break;
                }
                default:
                    break;
            }
            // The scale of 10000 keeps two decimals of the percentage: a fraction of 0.4567
            // becomes 4567, shown as 45.67%.
            pbProgress.setMax(10000);
            pbProgress.setProgress((int) (progress.fraction * 10000));
        }

        @OnClick(R.id.download_button)
        protected void onButton(View view) {
            Progress progress = task.progress;
            // WAITING and any unlisted status fall through with no action, so tapping only redraws
            // the row.
            switch (progress.status) {
                case Progress.PAUSE:
                case Progress.NONE:
                case Progress.ERROR:
                    task.start();
                    break;
                case Progress.LOADING:
                    task.pause();
                    break;
                case Progress.FINISH:
                    String packageName = (String) progress.extra3;
                    boolean isInstalled = AppUtil.isAppInstalled(context, packageName);
                    if (isInstalled) {
                        // getLaunchIntentForPackage returns null for a package with no launchable
                        // activity, hence the null check below.
                        Intent intent = context.getPackageManager()
                            .getLaunchIntentForPackage(packageName);
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    } else {
                        AppUtil.installApk(context, new File(progress.filePath));
                    }
                    break;
            }
            // The row is redrawn with the progress object as it is at this moment; later state
            // changes reach the row through the registered listener.
            updateProgress(progress);
        }
    }

    final class DownloadTaskListener extends DownloadListener {

        private ViewHolder holder;

        DownloadTaskListener(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            // == checks identity, not text: only the exact tag string stored on the holder at bind
            // time matches. Any later bind makes a new string, so an older listener stops updating
            // this holder.
            if (tag == holder.listenerTag) {//由于RecyclerView的复用机制，这里必须这样判断，否则进度会有问题
                holder.updateProgress(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only printed; the row shows the error state through updateProgress.
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFinish(Object o, Progress progress) {
            Toast.makeText(context, "下载完成:" + progress.filePath, Toast.LENGTH_SHORT).show();
            // Reloading with the current filter drops a finished task from the unfinished list
            // (status 2) and refreshes all rows.
            setStatus(status);
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }
}
