/*
 * Shows gift bags as cards whose image size is derived from screen width, each with a rounded
 * image and the gift bag name.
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

public class NewGiftAdapter extends BaseQuickAdapter<HomeBeanV3.GiftData, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder helper, HomeBeanV3.GiftData item) {
        // true is passed only at position 0, which in this adapter library makes first_view
        // visible on the first card and gone on every other card.
        if (helper.getPosition() == 0) {
            helper.setGone(R.id.first_view, true);
        } else {
            helper.setGone(R.id.first_view, false);
        }
        ImageView imageView = helper.getView(R.id.iv_gift);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int screenWidth = ScreenUtils2.getScreenWidth(mContext);
        // Scales a 165-wide slot from a 375-wide design to the screen. On a 1080-pixel screen,
        // integer division gives a width of 475 and a height of 475*83/165 = 238.
        layoutParams.width = screenWidth * 165 / 375;
        layoutParams.height = layoutParams.width * 83 / 165;
        imageView.setLayoutParams(layoutParams);
        ImageLoader.loadRoundedImageWithRadius(mContext, item.list_img, 4, imageView);
        helper.setText(R.id.desc_gift, item.giftbag_name);
    }

    /**
     * Every item uses the item_new_home_gift layout, which must contain first_view, iv_gift and
     * desc_gift.
     */
    public NewGiftAdapter(@Nullable List<HomeBeanV3.GiftData> data) {
        super(R.layout.item_new_home_gift, data);
    }
}
