/*
 * Fills each cell of the related-games grid from a DownloadRelationGameBean: it loads the icon
 * through ImageLoader, shows the game name, and shows the play count followed by a "people
 * playing" suffix.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.DownloadRelationGameBean;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.List;

public class DownloadMoreGameAdapter extends BaseQuickAdapter {
    public DownloadMoreGameAdapter(@Nullable List data) {
        super(R.layout.item_download_more, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        // The cast assumes the list holds only DownloadRelationGameBean items, as DownloadActivity
        // supplies; any other type would throw ClassCastException.
        DownloadRelationGameBean item = (DownloadRelationGameBean) o;
        ImageView ivIcon = helper.getView(R.id.download_more_icon);
        ImageLoader.loadImage(mContext, item.icon, ivIcon);
        helper.setText(R.id.download_more_name, item.relation_game_name);
        helper.setText(R.id.download_more_play, item.dow_num + "人在玩");
    }
}
