/*
 * Fills each row of a new-server list in a RecyclerView from a HomeBeanV3.NewServerBean: a rounded
 * cover image plus text for game name, server name, start time and features. The cover is resized
 * to a square whose side scales with screen width.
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

public class NewServerAdapter extends BaseQuickAdapter<HomeBeanV3.NewServerBean, BaseViewHolder> {
    public NewServerAdapter(@Nullable List<HomeBeanV3.NewServerBean> data) {
        super(R.layout.item_home_new_service, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBeanV3.NewServerBean item) {

        HomeBeanV3.NewServerBean newServerBean = item;

        // first_null_view is set with true only for the row at position 0 and with false for every
        // other row, so the first row differs from the rest.
        if (helper.getPosition() == 0) {
            helper.setGone(R.id.first_null_view, true);
        } else {
            helper.setGone(R.id.first_null_view, false);
        }


        ImageView iv = helper.getView(R.id.iv_new_service);

        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();

        int screeWidth = ScreenUtils2.getScreenWidth(mContext);

        // Scales to 165/375 of the screen width, multiplying before the integer division. Example:
        // 1080 px gives 1080*165 = 178200, /375 = 475 px. Height uses the same value, so the cover
        // stays square.
        layoutParams.width = screeWidth * 165 / 375;
        layoutParams.height = screeWidth * 165 / 375;

        iv.setLayoutParams(layoutParams);

        // Loads the cover URL with a 4 corner radius into the resized view.
        ImageLoader.loadRoundedImageWithRadius(mContext, newServerBean.cover, 4, iv);
        helper.setText(R.id.new_service_name, newServerBean.game_name);
        helper.setText(R.id.new_service_server, newServerBean.server_name);
        helper.setText(R.id.new_service_time, newServerBean.start_time);
        helper.setText(R.id.new_server_desc,newServerBean.features);
    }
}
