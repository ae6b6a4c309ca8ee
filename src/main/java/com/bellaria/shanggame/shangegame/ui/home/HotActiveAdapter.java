/*
 * Shows ArticleBean entries as screen-scaled cover images with the title and create_time. Only the
 * first item shows the first_view spacer, and the image is resized on every bind.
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

public class HotActiveAdapter extends BaseQuickAdapter<HomeBeanV3.ArticleBean, BaseViewHolder> {

    public HotActiveAdapter(@Nullable List<HomeBeanV3.ArticleBean> data) {
        super(R.layout.item_type_6, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBeanV3.ArticleBean item) {
        // setGone(id, true) makes first_view visible, so only position 0 has the leading spacer.
        if (helper.getPosition() == 0) {
            helper.setGone(R.id.first_view, true);
        } else {
            helper.setGone(R.id.first_view, false);
        }
        ImageView imageView = helper.getView(R.id.item_type_6_iv);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Width is 165/375 of the screen width; for a 720-pixel screen, 165 * 720 / 375 = 316.
        int width = 165 * ScreenUtils2.getScreenWidth(mContext) / 375;
        // Keeps the 165 by 83 ratio; a width of 316 gives 83 * 316 / 165 = 158 after integer
        // division.
        int height = 83 * width / 165;
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
        ImageLoader.loadRoundedImageWithRadius(mContext, item.cover, 4, imageView);
        helper.setText(R.id.item_type_6_desc, item.title);
        // create_time is shown exactly as received, with no formatting applied.
        helper.setText(R.id.item_type_6_time, item.create_time);

    }
}
