/*
 * Binds each DrawRecordBean to an item_draw_record row, filling the order number, creation time,
 * lottery level and lottery name text views.
 */
package com.bellaria.shanggame.shangegame.ui.me.luckdrawrecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.DrawRecordBean;

public class DrawRecordAdapter extends BaseQuickAdapter {

    public DrawRecordAdapter() {
        // Starts with null data, so the list is empty until pages are set.
        super(R.layout.item_draw_record,null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Every item must be a DrawRecordBean, or this cast throws ClassCastException.
        DrawRecordBean recordBean = (DrawRecordBean) item;
        helper.setText(R.id.item_order,recordBean.order_no);
        helper.setText(R.id.item_time,recordBean.create_time);
        helper.setText(R.id.item_luck_name,recordBean.lottery_level);
        helper.setText(R.id.item_luck_des,recordBean.lottery_name);
    }
}
