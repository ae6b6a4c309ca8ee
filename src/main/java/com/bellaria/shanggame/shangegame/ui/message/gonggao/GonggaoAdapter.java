/*
 * Adapter that shows each GonggaoBean in the item_m_gonggao layout with its title, content, time
 * and an unread badge; passing null data starts it with an empty list.
 */
package com.bellaria.shanggame.shangegame.ui.message.gonggao;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.GonggaoBean;

public class GonggaoAdapter extends BaseQuickAdapter<GonggaoBean, BaseViewHolder> {
    public GonggaoAdapter() {
        super(R.layout.item_m_gonggao, null);
    }
    @Override
    public void convert(BaseViewHolder helper, GonggaoBean item) {
        // Each text comes straight from the bean, and create_time is shown as received with no
        // formatting.
        helper.setText(R.id.item_title, item.title);
        helper.setText(R.id.item_content, item.content);
        helper.setText(R.id.item_time, item.create_time);
        // is_read must not be null, or equals throws; "1" (read) hides the badge, any other value
        // shows it.
        if (item.is_read.equals("1")) {
            helper.setGone(R.id.item_tag, false);
        } else {
            helper.setGone(R.id.item_tag, true);
        }
    }
}
