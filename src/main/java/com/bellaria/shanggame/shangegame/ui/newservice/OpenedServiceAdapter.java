/*
 * Binds each opened-server record to a list row: discount label, row shape by position, game icon
 * and texts, and a GameDownloader built on the row's progress button. Row styling depends on
 * whether a row is first or last in the data, so rows must be rebound when the list grows.
 * restoreDownloads reloads saved download tasks into OkDownload and rebinds every row.
 * unregisterAllTasks detaches the listener of every task in OkDownload's task map.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.DownloadGameInfo;
import com.bellaria.shanggame.shangegame.net.bean.OpenedServiceBean;
import com.bellaria.shanggame.shangegame.ui.home.download.GameDownloader;
import com.bellaria.shanggame.shangegame.ui.widget.ProgressButton;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.List;

public class OpenedServiceAdapter extends BaseQuickAdapter<OpenedServiceBean, BaseViewHolder> {

    public OpenedServiceAdapter(@Nullable List<OpenedServiceBean> data) {
        super(R.layout.item_newservice_openedservice_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, OpenedServiceBean item) {
        View divider = helper.getView(R.id.line);
        View rowRoot = helper.getView(R.id.root);
        String discount = item.getDiscount();
        // The discount must be a numeric string; Float.valueOf throws on null or on text that is
        // not a number.
        Float discountValue = Float.valueOf(discount);
        TextView tvZk = helper.getView(R.id.tvZk);
        // A value of exactly 10 hides the label; for example, "8.5" shows as "8.5折".
        if (discountValue==10){
            tvZk.setVisibility(View.GONE);
        }else{
            tvZk.setVisibility(View.VISIBLE);
            tvZk.setText(discount+"折");
        }
        // The last row gets side and bottom margins, no divider and the lower rounded shape. This
        // test comes first, so in a one-row list the only row takes this branch.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            divider.setVisibility(View.GONE);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(rowRoot.getLayoutParams());
            int dimension = (int) mContext.getResources().getDimension(R.dimen.x30);
            params.setMargins(dimension, 0, dimension, (int) mContext.getResources().getDimension(R.dimen.x30));
            rowRoot.setLayoutParams(params);
            helper.setBackgroundRes(R.id.root, R.drawable.shape_down_half_coner);
        } else if (helper.getAdapterPosition() == 0) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(rowRoot.getLayoutParams());
            int dimension = (int) mContext.getResources().getDimension(R.dimen.x30);
            params.setMargins(dimension, (int) mContext.getResources().getDimension(R.dimen.x30), dimension, 0);
            helper.setBackgroundRes(R.id.root, R.drawable.shape_up_half_coner);
            divider.setVisibility(View.VISIBLE);
            rowRoot.setLayoutParams(params);
        } else {
            divider.setVisibility(View.VISIBLE);
            helper.setBackgroundRes(R.id.root, R.drawable.shape_mid_half_coner);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(rowRoot.getLayoutParams());
            int dimension = (int) mContext.getResources().getDimension(R.dimen.x30);
            params.setMargins(dimension, 0, dimension, 0);
            rowRoot.setLayoutParams(params);
        }
        // This second pass runs after the branches above and replaces their divider and background
        // choices: every row ends with a visible divider and middle rows get plain white. Here
        // position 0 is tested first, so a one-row list ends with the upper shape.
        divider.setVisibility(View.VISIBLE);
        if (helper.getAdapterPosition() == 0) {
            helper.setBackgroundRes(R.id.root, R.drawable.shape_up_half_coner);
        } else if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setBackgroundRes(R.id.root, R.drawable.shape_down_half_coner);
        } else {
            helper.setBackgroundColor(R.id.root, mContext.getResources().getColor(R.color.white));
        }
        final ProgressButton pd_progress = helper.getView(R.id.pd_progress);
        DownloadGameInfo downloadGameInfo = new DownloadGameInfo();
        downloadGameInfo.game_id = item.getGame_id();
        downloadGameInfo.iconUrl = item.getIcon();
        downloadGameInfo.game_url = item.getDown_url();
        downloadGameInfo.game_name = item.getGame_name();
        downloadGameInfo.packageName = item.getPack_name();
        // A downloader is built on every bind from the record's id, icon, download URL, name and
        // package; the adapter keeps no reference to it.
        new GameDownloader(mContext, pd_progress, downloadGameInfo);


        ImageView ivLogo = helper.getView(R.id.ivLogo);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvService = helper.getView(R.id.tvService);
        TextView tvDate = helper.getView(R.id.tvDate);
        ImageLoader.loadImageWithError(mContext, item.getIcon(), ivLogo);
        tvName.setText(item.getGame_name());
        tvService.setText(item.getServer_name());
        tvDate.setText(item.getStart_time());
    }


    /**
     * Reads every saved task from the download database into OkDownload, then rebinds all rows so
     * each one builds a new downloader.
     */
    public final void restoreDownloads() {
        OkDownload.restore(DownloadManager.getInstance().getAll());
        notifyDataSetChanged();
    }

    /**
     * Static and acting on OkDownload's shared task map, so it reaches every task, not only those
     * shown by this adapter; each task is unregistered by its progress tag.
     */
    public static void unregisterAllTasks() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(task.progress.tag);
        }
    }
}
