/*
 * Binds NewGameBean rows into a list of new games. Each row gets a banner image sized from the
 * screen width, an icon, a name, a time, and a reserve button whose selected state and label
 * follow notice_status. Clicks on the button go to the adapter's child-click listener rather than
 * being handled here.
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

public class Type11Adapter extends BaseQuickAdapter<HomeBeanV3.NewGameBean, BaseViewHolder> {
    public Type11Adapter(@Nullable List<HomeBeanV3.NewGameBean> data) {
        super(R.layout.item_type_11, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBeanV3.NewGameBean item) {
        // Both branches set visibility because rows are recycled; only the row at position 0 shows
        // first_null_view.
        if (helper.getPosition() == 0) {
            helper.setGone(R.id.first_null_view, true);
        } else {
            helper.setGone(R.id.first_null_view, false);
        }
        ImageView imageView =helper.getView(R.id.type_11_iv);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 375 px screen gives width 340 and
        // height 340*173/345 = 170, and a 1080 px screen gives 979 and 490.
        int width = ScreenUtils2.getScreenWidth(mContext) * 340 / 375;
        int height = width * 173 / 345;
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
        ImageLoader.loadRoundedImageWithRadius(mContext, item.img, 4, imageView);

        ImageView iconView = helper.getView(R.id.type_11_icon);
        ImageLoader.loadRoundedImageWithRadius(mContext, item.icon, 4, iconView);

        helper.setText(R.id.type_11_name, item.game_name);
        helper.setText(R.id.type_11_time, item.time);
        helper.addOnClickListener(R.id.type_11_apply);
        // Only 0 counts as not reserved; any other value shows the selected cancel state.
        if (item.notice_status == 0) {
            helper.getView(R.id.type_11_apply).setSelected(false);
            helper.setText(R.id.type_11_apply, "预约");
        } else {
            helper.getView(R.id.type_11_apply).setSelected(true);
            helper.setText(R.id.type_11_apply, "取消预约");
        }
    }

}
