/*
 * Binds each RecommendGameBean to an item_new_home_7 row. The icon loads through ImageLoader, and
 * the text fields show the name, features and a combined summary line, while the discount label is
 * hidden.
 */
package com.bellaria.shanggame.shangegame.ui.home.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.RecommendGameBean;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

public class RecommendGameAdapter extends BaseQuickAdapter<RecommendGameBean,BaseViewHolder> {

    public RecommendGameAdapter() {
        super(R.layout.item_new_home_7);
    }
    @Override
    public void convert(BaseViewHolder helper, RecommendGameBean item) {
        ImageView gameIcon=(ImageView)helper.getView(R.id.rank_more_img);
        ImageLoader.loadImage(mContext,item.icon,gameIcon);
        // For example, type RPG, score 9.2 and 1000 downloads read "RPG | 9.2分 · 1000下载".
        helper.setText(R.id.rank_more_game_des,item.game_type_name+" | "+item.game_score+"分 · "+item.dow_num+"下载");
        helper.setText(R.id.rank_more_game_name,item.game_name);
        helper.setText(R.id.rank_more_game_about,item.features);
        TextView discount=(TextView)helper.getView(R.id.rank_more_game_discount);
        // This runs on every bind, so a recycled row never shows the discount label.
        discount.setVisibility(View.GONE);
    }
}
