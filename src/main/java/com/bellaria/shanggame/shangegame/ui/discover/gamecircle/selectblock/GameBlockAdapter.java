/*
 * Shows each InvitationCatalogBean as a grid cell from item_game_block: its icon is loaded with a
 * corner radius of 4 and its relation_game_name is the label.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.selectblock;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.InvitationCatalogBean;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

public class GameBlockAdapter extends BaseQuickAdapter<InvitationCatalogBean, BaseViewHolder> {

    public GameBlockAdapter() {
        // Passes null data, so the adapter starts empty until SelectBlockActivity supplies pages.
        super(R.layout.item_game_block, null);
    }

    @Override
    public void convert(BaseViewHolder helper, InvitationCatalogBean item) {
        ImageView icon = helper.getView(R.id.block_icon);
        ImageLoader.loadRoundedImageWithRadius(mContext, item.icon, 4, icon);
        helper.setText(R.id.block_name, item.relation_game_name);
    }
}
