/*
 * Renders rows of games: an icon with a placeholder, the name, the features, a one-line summary,
 * an optional discount badge and a download progress button. For each row it builds a
 * DownloadGameInfo from the bean and passes it, with the row's button, to a new GameDownloader.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.DownloadGameInfo;
import com.bellaria.shanggame.shangegame.net.bean.CollectGameBean;
import com.bellaria.shanggame.shangegame.ui.home.download.GameDownloader;
import com.bellaria.shanggame.shangegame.ui.widget.ProgressButton;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.List;

public class MyGameAdapter extends BaseQuickAdapter<CollectGameBean, BaseViewHolder> {
    public MyGameAdapter(@Nullable List<CollectGameBean> data) {
        super(R.layout.item_my_game, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectGameBean item) {
        ImageView ivLogo = helper.getView(R.id.ivLogo);
        ImageLoader.loadImageWithPlaceholder(mContext, item.getIcon(), ivLogo);
        TextView tvZk = helper.getView(R.id.tvZk);
        TextView title = helper.getView(R.id.tvTitle);
        TextView subTitle = helper.getView(R.id.tvSubTitle);
        TextView subTitle1 = helper.getView(R.id.tvSubTitle1);
        title.setText(item.getRelation_game_name());
        subTitle.setText(item.getFeatures());
        // Joins type, score with the 分 suffix, size and download count. For example, type RPG,
        // score 8.5, size 1.2G and count 300 give "RPG|8.5分 1.2G 300".
        subTitle1.setText(item.getGame_type_name() + "|" + item.getGame_score() + "分" + " " + item.getGame_size() + " " + item.getDow_num());
        // A discount of exactly "10.0" hides the badge; any other value, for example "5.0", is
        // shown as "5.0折". Both branches set visibility because rows are reused and a previous
        // bind may have left the badge in either state.
        if (item.getDiscount().equals("10.0")) {
            tvZk.setVisibility(View.GONE);
        } else {
            tvZk.setText(item.getDiscount() + "折");
            tvZk.setVisibility(View.VISIBLE);
        }
        ProgressButton btn = helper.getView(R.id.game_progress);
        DownloadGameInfo info = new DownloadGameInfo();
        info.game_id = item.getId();
        info.game_name = item.getGame_name();
        info.iconUrl = item.getIcon();
        info.game_url = item.getDown_url();
        info.packageName = (String) item.getPack_name();
        // Only the constructor is called, with the button and the game info; the object is not
        // kept by the adapter.
        new GameDownloader(mContext, btn, info);
    }
}
