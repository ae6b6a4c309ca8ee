/*
 * Binds one ranking entry per row. The first three rows show a medal image and later rows show
 * their 1-based place as text, followed by the game icon, name, an optional discount tag, the
 * features text and a one-line summary.
 */
package com.bellaria.shanggame.shangegame.ui.home.rank;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.HomeRankEntity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.List;

public class GameRankAdapter extends BaseQuickAdapter<HomeRankEntity, BaseViewHolder> {

    public GameRankAdapter(@Nullable List<HomeRankEntity> data) {
        super(R.layout.item_game_rank, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeRankEntity item) {
        int position = helper.getPosition();
        // Positions 0 to 2 hide the number text and show a medal; all other rows do the reverse.
        // Each branch sets both views because rows are recycled. For example, position 3 shows
        // "4".
        if (position == 0) {
            helper.setVisible(R.id.icon_rank, true);
            helper.setVisible(R.id.tv_rank, false);
            helper.setImageResource(R.id.icon_rank, R.drawable.icon_rank_one);
        } else if (position == 1) {
            helper.setVisible(R.id.icon_rank, true);
            helper.setVisible(R.id.tv_rank, false);
            helper.setImageResource(R.id.icon_rank, R.drawable.icon_rank_two);
        } else if (position == 2) {
            helper.setVisible(R.id.icon_rank, true);
            helper.setVisible(R.id.tv_rank, false);
            helper.setImageResource(R.id.icon_rank, R.drawable.icon_rank_three);
        } else {
            helper.setVisible(R.id.icon_rank, false);
            helper.setVisible(R.id.tv_rank, true);
            helper.setText(R.id.tv_rank, position + 1 +"");
        }
        ImageView iconHead = helper.getView(R.id.icon_game_rank);
        // 16 is the corner radius passed to the image loader.
        ImageLoader.loadRoundedImageWithRadius(mContext, item.icon, 16, iconHead);
        helper.setText(R.id.game_rank_name, item.game_name);
        // A null, empty or exactly 10 discount hides the tag, while "8.5" shows "8.5折". A string
        // that is not a number makes parseDouble throw NumberFormatException.
        if (item.discount == null || item.discount.equals("") || Double.parseDouble(item.discount) == 10){
            helper.setVisible(R.id.game_rank_discount, false);
        }else {
            helper.setVisible(R.id.game_rank_discount, true);
            helper.setText(R.id.game_rank_discount, item.discount + "折");
        }
        helper.setText(R.id.game_rank_des, item.features);
        // With type "RPG", score 9, size "1.2G" and 500 downloads, this gives "RPG | 9分   1.2G
        // 500下载".
        String summary = item.game_type_name + " | " + item.game_score + "分   " +
                item.game_size + "   " + item.dow_num + "下载";
        helper.setText(R.id.game_rank_m, summary);
    }
}
