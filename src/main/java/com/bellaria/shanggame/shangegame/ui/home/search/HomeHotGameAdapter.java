/*
 * Binds each hot game row to item_home_hot_search: its name, a line built from type and player
 * count, its score, and an icon loaded through ImageLoader.
 */
package com.bellaria.shanggame.shangegame.ui.home.search;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.HomeSearchBean;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

import java.util.List;

public class HomeHotGameAdapter extends BaseQuickAdapter<HomeSearchBean.HomeSearchData, BaseViewHolder> {


    public HomeHotGameAdapter(@Nullable List<HomeSearchBean.HomeSearchData> data) {
        super(R.layout.item_home_hot_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeSearchBean.HomeSearchData item) {
         helper.setText(R.id.home_hot_name,item.game_name);
         // Builds a line such as "RPG | 1200人在玩" from game_type_name and dow_num.
         helper.setText(R.id.home_hot_desc,item.game_type_name  + " | " + item.dow_num + "人在玩");
         helper.setText(R.id.home_hot_score,item.game_score);
        ImageView view = helper.getView(R.id.home_hot_iv);
        // The icon URL is loaded with crop value 10 into home_hot_iv.
        ImageLoader.loadImageWithCrop(mContext,item.icon,10,view);

    }
}
