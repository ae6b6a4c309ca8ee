/*
 * Binds each InvitationGameBean to a row of the hot-search item layout, showing the game's name, a
 * type-and-player-count line, its score and an icon cropped with a radius of 10.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.newinvitation;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.InvitationGameBean;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

public class InvitationGameAdapter extends BaseQuickAdapter<InvitationGameBean, BaseViewHolder> {
    public InvitationGameAdapter() {
        // Null data means the adapter starts with no rows until data is supplied.
        super(R.layout.item_home_hot_search, null);
    }

    @Override
    public void convert(BaseViewHolder holder, InvitationGameBean bean) {
        holder.setText(R.id.home_hot_name, bean.relation_game_name);
        // For example, type "RPG" with dow_num 1200 shows as "RPG | 1200人在玩".
        holder.setText(R.id.home_hot_desc, bean.game_type_name + " | " + bean.dow_num + "人在玩");
        holder.setText(R.id.home_hot_score, bean.game_score);

        ImageView iv = holder.getView(R.id.home_hot_iv);
        ImageLoader.loadImageWithCrop(mContext, bean.icon,10,iv);
    }
}
