/*
 * Shows Type21Bean entries in the same item_type_10_item layout as HomeType10Adapter, so it fills
 * the same view ids. The icon is loaded with a crop of 10, and only the first item shows the
 * first_null_view spacer.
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

public class HomeType21Adapter extends BaseQuickAdapter<HomeBeanV3.Type21Bean, BaseViewHolder> {

    public HomeType21Adapter(@Nullable List<HomeBeanV3.Type21Bean> data) {
        super(R.layout.item_type_10_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeBeanV3.Type21Bean item) {
        // setGone(id, true) makes the spacer visible, so it appears only at position 0.
        if (helper.getPosition()==0){
            helper.setGone(R.id.first_null_view,true);
        }else {
            helper.setGone(R.id.first_null_view,false);
        }
        ImageView imageView = helper.getView(R.id.type_10_iv);

        // Uses the crop loader with value 10 instead of the rounded loader with radius 16 that
        // HomeType10Adapter uses for this layout.
        ImageLoader.loadImageWithCrop(mContext, item.icon, 10, imageView);
        helper.setText(R.id.type_10_name, item.game_name);
    }
}
