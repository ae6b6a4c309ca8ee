/*
 * Fills each game tile in a category list with its icon, loaded with a placeholder, its name and
 * "score分". The name is laid out by its length, as the branch below decides.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.net.bean.CategoryGameBean;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.List;

/**
 * 分类Type2界面中游戏列表适配器
 */

public class CategoryType2Adapter extends BaseQuickAdapter<CategoryGameBean.CategoryGameListItemBean, BaseViewHolder> {
    public CategoryType2Adapter(@Nullable List<CategoryGameBean.CategoryGameListItemBean> data) {
        super(R.layout.item_category_type2, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryGameBean.CategoryGameListItemBean item) {
        ImageView ivGame = helper.getView(R.id.ivGame);
        String gameIconUrl = item.getIcon();
        ImageLoader.loadImageWithPlaceholder(mContext,  gameIconUrl,ivGame);

        //item的text处理
        TextView tvGame =  helper.getView(R.id.tvGameName);
        // Names shorter than five characters are centred. Longer ones are left-aligned with spaces
        // put around each hyphen, so "Ab-Cde" (six characters) becomes "Ab - Cde".
        if(item.getRelation_game_name().length() < 5) {
            tvGame.setGravity(Gravity.CENTER_HORIZONTAL);
            tvGame.setText(item.getRelation_game_name());
        } else {
            tvGame.setGravity(Gravity.LEFT);
            tvGame.setText(item.getRelation_game_name().replaceAll("-", " - "));
        }

       helper.setText(R.id.tvScore, item.getGame_score() + "分");




    }
}
