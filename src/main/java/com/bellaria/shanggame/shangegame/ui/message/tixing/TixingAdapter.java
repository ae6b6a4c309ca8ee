/*
 * Adapter that renders each TixingBean in item_m_tixing with a rounded icon, its content as the
 * title, a time text and a red unread dot; null data starts it empty.
 */
package com.bellaria.shanggame.shangegame.ui.message.tixing;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.bean.TixingBean;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

public class TixingAdapter extends BaseQuickAdapter<TixingBean, BaseViewHolder> {
    public TixingAdapter() {
        super(R.layout.item_m_tixing, null);
    }
    @Override
    public void convert(BaseViewHolder helper, TixingBean item) {
        ImageView imageView = helper.getView(R.id.item_tx_icon);
        // Loads item.icon into the icon view through ImageLoader with a corner radius of 2.
        ImageLoader.loadRoundedImageWithRadius(mContext, item.icon, 2, imageView);
        // The row title shows the bean's content field, and the time view shows str_time as
        // received.
        helper.setText(R.id.item_tx_title, item.content);
        helper.setText(R.id.item_tx_time, item.str_time);
        // is_read must not be null; "1" (read) hides the red dot, any other value shows it.
        if (item.is_read.equals("1")) {
            helper.setGone(R.id.item_tx_red, false);
        } else {
            helper.setGone(R.id.item_tx_red, true);
        }
    }
}
