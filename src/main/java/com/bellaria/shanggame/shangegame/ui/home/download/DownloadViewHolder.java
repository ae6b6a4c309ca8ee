/*
 * Shows one download task as a row and turns taps on its action button into task commands.
 * updateProgress maps a Progress snapshot to size text, bar position, a state label and an action
 * label. onClickDownload starts, pauses, restarts or installs based on the current status, then
 * redraws through updateProgress. The adapter must set task and tag before any tap, and both
 * methods treat extra3 as the package name.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.utils.AppUtil;

import java.io.File;

public class DownloadViewHolder extends RecyclerView.ViewHolder {
    DownloadTask task;
    /**
     * Tag of the currently bound task; the adapter's progress listener compares its own tag with
     * this one to skip updates for a row that was rebound.
     */
    String tag;
    Context context;
    @BindView(R.id.iv_download_game_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_download_game_name)
    TextView mTvName;
    @BindView(R.id.pb_download_game)
    ProgressBar mPbProgress;
    @BindView(R.id.tv_download_progress)
    TextView mTvSize;
    @BindView(R.id.tv_download_game_state)
    TextView mTvState;
    @BindView(R.id.tv_download)
    TextView mTvAction;

    public DownloadViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public final void updateProgress(Progress progress) {
        String currentSize = Formatter.formatFileSize(context, progress.currentSize);
        String totalSize = Formatter.formatFileSize(context, progress.totalSize);

        mTvSize.setText(currentSize + "/" + totalSize);
        // A max of 10000 gives finer steps than a 0..100 scale: fraction 0.4567 becomes progress
        // 4567 rather than 45.
        mPbProgress.setMax(10000);
        mPbProgress.setProgress((int) (progress.fraction * 10000));

        // Statuses without a case here leave both labels unchanged.
        switch (progress.status) {
            case Progress.NONE:
                mTvState.setText("停止");
                mTvAction.setText("下载");
                break;
            case Progress.PAUSE:
                mTvState.setText("暂停中");
                mTvAction.setText("继续");
                break;
            case Progress.ERROR:
                mTvState.setText("下载出错");
                mTvAction.setText("重新开始");
                break;
            case Progress.WAITING: {
                mTvState.setText("等待中");
                mTvAction.setText("等待");
            }
            break;
            case Progress.LOADING: {
                String speed = Formatter.formatFileSize(context, progress.speed);
                mTvState.setText(String.format("%s/s", speed));
                mTvAction.setText("暂停");
            }
            break;
            case Progress.FINISH:
                mTvState.setText("完成");
                mTvAction.setText("安装");
                break;
        }

        // extra3 holds the package name of the downloaded game
        if (!TextUtils.isEmpty(progress.filePath)) {
            boolean installed = AppUtil.isAppInstalled(context, (String) progress.extra3);
            if (installed) {
                mTvAction.setText("打开");
            }
        }
    }

    @OnClick(R.id.tv_download)
    public void onClickDownload(View view) {
        // WAITING has no branch, so a tap while queued only redraws the row.
        Progress progress = task.progress;
        switch (progress.status) {
            case Progress.NONE:
                task.start();
                break;
            case Progress.LOADING:
                task.pause();
                break;
            case Progress.PAUSE:
                task.start();
                break;
            case Progress.ERROR:
                task.restart();
                break;
            case Progress.FINISH:
                if (!TextUtils.isEmpty(progress.filePath)) {
                    boolean installed = AppUtil.isAppInstalled(context, (String) progress.extra3);
                    if (!installed) {
                        AppUtil.installApk(context, new File(progress.filePath));
                    }

                }
                break;
        }
        updateProgress(progress);
        // This launch step runs after every branch, so a tap on a row whose file exists and whose
        // package is installed opens the app, even if the same tap also started or paused the
        // task.
        if (!TextUtils.isEmpty(progress.filePath)) {
            boolean installed = AppUtil.isAppInstalled(context, (String) progress.extra3);
            if (installed) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage((String) progress.extra3);
                // getLaunchIntentForPackage returns null when the package has no launcher entry,
                // and then nothing is started.
                if (intent != null) {
                    context.startActivity(new Intent(intent));
                }
            }
        }
    }
}
