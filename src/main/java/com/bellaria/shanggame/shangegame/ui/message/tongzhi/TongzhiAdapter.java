/*
 * Fills each item_m_gonggao row from a TongzhiBean with its title, content and creation time, and
 * sets an unread tag from is_read.
 */
package com.bellaria.shanggame.shangegame.ui.message.tongzhi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.TongzhiBean;

public class TongzhiAdapter extends BaseQuickAdapter<TongzhiBean, BaseViewHolder> {

    public TongzhiAdapter(){
        super(R.layout.item_m_gonggao);
    }

    @Override
    public void convert(BaseViewHolder helper, TongzhiBean item) {
        helper.setText(R.id.item_title, item.title);
        helper.setText(R.id.item_content, item.content);
        helper.setText(R.id.item_time, item.create_time);
        // is_read "1" means read and hides the tag; any other value shows it. A null is_read
        // throws.
        if (item.is_read.equals("1")){
            // setGone takes visibility: false makes the tag GONE and true makes it VISIBLE.
            helper.setGone(R.id.item_tag, false);
        }else {
            helper.setGone(R.id.item_tag, true);
        }
    }
}
