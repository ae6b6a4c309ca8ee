/*
 * Shows HotGameBean entries as square covers sized to the screen width, with the game name and
 * features text. The first item alone shows the first_null_view spacer, and every bind sets the
 * image size again.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.HomeBeanV3;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils2;

import java.util.List;

public class HomeType12Adapter extends BaseQuickAdapter<HomeBeanV3.HotGameBean, BaseViewHolder> {

    public HomeType12Adapter(@Nullable List<HomeBeanV3.HotGameBean> data) {
        super(R.layout.item_type_12, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBeanV3.HotGameBean item) {

        // setGone(id, true) makes the view visible, so the spacer appears only before the item at
        // position 0.
        if (helper.getPosition() == 0) {
            helper.setGone(R.id.first_null_view, true);
        } else {
            helper.setGone(R.id.first_null_view, false);
        }
        ImageView imageView = helper.getView(R.id.type_12_iv);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The side is scaled from a 165-unit square on a 375-unit-wide screen; on a 1080-pixel
        // screen, 165 * 1080 / 375 = 475 pixels. Multiplying before dividing keeps the integer
        // result from being truncated early.
        layoutParams.width = layoutParams.height = 165 * ScreenUtils2.getScreenWidth(mContext) / 375;
        imageView.setLayoutParams(layoutParams);
        ImageLoader.loadRoundedImageWithRadius(mContext, item.cover, 4, imageView);
        helper.setText(R.id.type_12_name, item.game_name);
        helper.setText(R.id.type_12_desc, item.features);


    }
}
