/*
 * Shows BtRecommentBean entries as wide images whose size follows the screen width, with the game
 * name and features below. Only the first item shows the first_null_view spacer.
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

public class HomeType13Adapter extends BaseQuickAdapter<HomeBeanV3.BtRecommentBean, BaseViewHolder> {

    public HomeType13Adapter(@Nullable List<HomeBeanV3.BtRecommentBean> data) {
        super(R.layout.item_type_13_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBeanV3.BtRecommentBean item) {
        // setGone(id, true) makes the spacer visible, and it is hidden for every later position.
        if (helper.getPosition() == 0) {
            helper.setGone(R.id.first_null_view, true);
        } else {
            helper.setGone(R.id.first_null_view, false);
        }
        ImageView imageView = helper.getView(R.id.type_13_item_iv);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width is 165/375 of the screen width; on a 1080-pixel screen, 165 * 1080 / 375 = 475.
        int width = 165 * ScreenUtils2.getScreenWidth(mContext) / 375;
        // Keeps the 165 by 83 aspect ratio; with a width of 475, 83 * 475 / 165 = 238 after
        // integer division.
        int height = 83 * width / 165;
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
        ImageLoader.loadRoundedImageWithRadius(mContext, item.list_img, 4, imageView);
        helper.setText(R.id.type_13_item_name, item.game_name);
        helper.setText(R.id.type_13_item_desc, item.features);

    }
}
