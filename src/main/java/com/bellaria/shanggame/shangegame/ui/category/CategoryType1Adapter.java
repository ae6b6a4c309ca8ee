/*
 * Fills each row of the recommended list and ties its download button to a download record. A row
 * shows a background image, a logo, the name, "score分 | size", the features text and a
 * ProgressButton. A GameDownloader is bound to that button with a DownloadGameInfo built from the
 * row's game. refresh restores stored OkDownload tasks and redraws every row, which binds a new
 * GameDownloader per bound row. cancelAllDownloads removes the registered listener from each known
 * task.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.DownloadGameInfo;
import com.bellaria.shanggame.shangegame.net.bean.CategoryRecommendBean;
import com.bellaria.shanggame.shangegame.ui.home.download.GameDownloader;
import com.bellaria.shanggame.shangegame.ui.widget.ProgressButton;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.List;

/**
 * 分类Type1界面（推荐页）中列表适配器
 */

public class CategoryType1Adapter extends BaseQuickAdapter<CategoryRecommendBean, BaseViewHolder> {

    public CategoryType1Adapter(@Nullable List<CategoryRecommendBean> data) {
        super(R.layout.item_category_type1, data);
    }

    /**
     * 绑定item中数据
     */
    @Override
    public void convert(BaseViewHolder helper, CategoryRecommendBean item) {
        RelativeLayout view = helper.getView(R.id.root);
        // Only the first row gets a 50-pixel top margin. Every other row explicitly resets its
        // margin to 0, because recycled holders would otherwise keep the first row's margin.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(view.getLayoutParams());
            param.setMargins(0, (int) 50, 0, 0);
            view.setLayoutParams(param);
        } else {
            RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(view.getLayoutParams());
            param.setMargins(0, 0, 0, 0);
            view.setLayoutParams(param);
        }
        ImageView ivBg = helper.getView(R.id.ivBg);
        String iconUrl = item.getIcon();
        ImageLoader.loadImageWithError(mContext, item.getRecommend_img()
                , ivBg);
        helper.setText(R.id.tvGameName, item.getGame_name());
        ImageView ivLogo = helper.getView(R.id.ivLogo);
        ImageLoader.loadImageWithError(mContext, iconUrl, ivLogo);
        // For example, a score of 8.5 and a size of "120M" display as "8.5分 | 120M".
        helper.setText(R.id.tvDec, item.getGame_score() + "分" + " | " + item.getGame_size());
        helper.setText(R.id.tvTitle, item.getFeatures());
        ProgressButton progressButton = helper.getView(R.id.pb_download_catalog);
        DownloadGameInfo info = new DownloadGameInfo();
        info.game_id = item.getId();
        info.game_name = item.getGame_name();
        info.iconUrl = item.getIcon();
        info.game_url = item.getDown_url();
        info.packageName = (String) item.getPack_name();
        // Only xia_status 1 shows the button. The downloader below is still bound when the button
        // is hidden.
        if (item.getXia_status() == 1) {
            progressButton.setVisibility(View.VISIBLE);
        } else {
            progressButton.setVisibility(View.GONE);
        }
        // 为进度按钮绑定下载信息
        new GameDownloader(mContext, progressButton, info);
    }


    // 刷新所有item中进度按钮，比如onResume、setHint等需要
    public final void refresh() {
        // Reloads the saved tasks into OkDownload before redrawing, so the rebuilt downloaders see
        // the current progress.
        OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
    }

    public static void cancelAllDownloads() {
        // Unregisters the listener stored under each task's progress tag. The tasks themselves are
        // not paused or removed here.
        for (DownloadTask downloadTask : OkDownload.getInstance().getTaskMap().values()) {
            downloadTask.unRegister(downloadTask.progress.tag);
        }
    }
}
