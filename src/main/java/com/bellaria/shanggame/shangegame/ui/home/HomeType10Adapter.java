/*
 * Shows a horizontal list of SubjectBean entries as an icon with rounded corners above a game
 * name. Only the first item shows the first_null_view spacer.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.HomeBeanV3;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.List;

public class HomeType10Adapter extends BaseQuickAdapter<HomeBeanV3.SubjectBean, BaseViewHolder> {

    public HomeType10Adapter(@Nullable List<HomeBeanV3.SubjectBean> data) {
        super(R.layout.item_type_10_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBeanV3.SubjectBean item) {
        // In BaseViewHolder, setGone(id, true) makes the view visible and false makes it GONE, so
        // only position 0 shows the spacer.
        if (helper.getPosition() == 0) {
            helper.setGone(R.id.first_null_view, true);
        } else {
            helper.setGone(R.id.first_null_view, false);
        }
        ImageView imageView = helper.getView(R.id.type_10_iv);

        // Rounds the icon with radius 16, compared with the crop of 10 in the type 21 list that
        // uses the same layout.
        ImageLoader.loadRoundedImageWithRadius(mContext, item.icon, 16, imageView);
        helper.setText(R.id.type_10_name, item.game_name);
    }
}
