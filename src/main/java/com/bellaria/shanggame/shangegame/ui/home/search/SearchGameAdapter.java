/*
 * Fills each search result row with the game's rounded icon, name, a summary line, its features
 * and a discount label. The discount label appears only when the discount differs from full price.
 */
package com.bellaria.shanggame.shangegame.ui.home.search;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.SearchGameResultEntity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.List;

/**
 * Rows of games found by name.
 */
public class SearchGameAdapter extends BaseQuickAdapter<SearchGameResultEntity, BaseViewHolder> {

    public SearchGameAdapter(@Nullable List<SearchGameResultEntity> data) {
        super(R.layout.item_search_game, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchGameResultEntity item) {
        ImageView icon = helper.getView(R.id.search_game_icon);
        // The icon is loaded with a corner radius of 16.
        ImageLoader.loadRoundedImageWithRadius(mContext, item.icon, 16, icon);
        helper.setText(R.id.search_game_name, item.game_name);
        // Builds the summary from the game type, score and download count, for example "RPG | 8.5分
        // · 1000下载".
        helper.setText(R.id.search_game_des, item.game_type_name + " | " + item.game_score + "分 · " + item.dow_num + "下载");
        helper.setText(R.id.search_game_about, item.features);
        // A discount of 10 means full price, as on the rank list.
        if (TextUtils.isEmpty(item.discount) || Double.parseDouble(item.discount) == 10) {
            // `setGone` with `false` hides the discount view entirely, so an empty or full-price
            // discount takes no space in the row.
            helper.setGone(R.id.search_game_discount, false);
        } else {
            helper.setGone(R.id.search_game_discount, true);
            // For example, a discount of "9.5" shows "9.5折", while "10" or "10.0" hides the label.
            helper.setText(R.id.search_game_discount, item.discount + "折");
        }
    }
}
