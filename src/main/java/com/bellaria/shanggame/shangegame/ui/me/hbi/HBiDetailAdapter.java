/*
 * Renders each HBiDetailBean as one item_h_bi_detail row showing its title, date and coin change.
 */
package com.bellaria.shanggame.shangegame.ui.me.hbi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.HBiDetailBean;

public class HBiDetailAdapter extends BaseQuickAdapter<HBiDetailBean, BaseViewHolder> {
    public HBiDetailAdapter() {
        // Starts with no data; the rows are supplied later.
        super(R.layout.item_h_bi_detail, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HBiDetailBean hBiDetailBean) {

        baseViewHolder.setText(R.id.item_title, hBiDetailBean.title);
        baseViewHolder.setText(R.id.item_time, hBiDetailBean.friend_date);
        // h_coin is passed to setText unchanged, so it shows with whatever sign or format the bean
        // holds.
        baseViewHolder.setText(R.id.item_add, hBiDetailBean.h_coin);
    }
}
