/*
 * Fills each row of a game ranking list with the game's icon and name. It adds a numbered badge
 * drawable for the first five positions and sets last_view depending on the row's position.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.HomeRankEntity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

public class RecommendRankAdapter extends BaseQuickAdapter<HomeRankEntity, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, HomeRankEntity item) {
        HomeRankEntity homeRankEntity = item;

        ImageView iv = helper.getView(R.id.game_rank_iv);

        // Loads the icon cropped, passing 30 to ImageLoader.
        ImageLoader.loadImageWithCrop(mContext, homeRankEntity.icon, 30, iv);

        helper.setText(R.id.rank_game_name, homeRankEntity.game_name);
        ImageView ivRank = helper.getView(R.id.home_recommend_game_rank);

        // Only positions 0 to 4 get a badge. Later positions hide the badge and last_view.
        helper.setVisible(R.id.home_recommend_game_rank, helper.getPosition() < 5);
        // Positions 0 to 4 map to rank drawables one to five. last_view is set with true only at
        // position 4 and with false at every other position.
        if (helper.getPosition() == 0) {
            ImageLoader.loadResourceImage(mContext, R.drawable.icon_home_rank_one, ivRank);
            helper.setGone(R.id.last_view, false);
        } else if (helper.getPosition() == 1) {
            ImageLoader.loadResourceImage(mContext, R.drawable.icon_home_rank_two, ivRank);
            helper.setGone(R.id.last_view, false);
        } else if (helper.getPosition() == 2) {
            ImageLoader.loadResourceImage(mContext, R.drawable.icon_home_rank_three, ivRank);
            helper.setGone(R.id.last_view, false);
        } else if (helper.getPosition() == 3) {
            ImageLoader.loadResourceImage(mContext, R.drawable.icon_home_rank_four, ivRank);
            helper.setGone(R.id.last_view, false);
        } else if (helper.getPosition() == 4) {
            ImageLoader.loadResourceImage(mContext, R.drawable.icon_home_rank_five, ivRank);
            helper.setGone(R.id.last_view, true);
        } else {
            helper.setGone(R.id.last_view, false);
        }
    }

    /**
     * Passes 0 as the layout id and no data list. Being protected, it can be called only from this
     * package or a subclass.
     */
    protected RecommendRankAdapter() {
        super(0);
    }
}
