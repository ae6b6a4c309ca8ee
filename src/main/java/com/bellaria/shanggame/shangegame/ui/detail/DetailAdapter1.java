/*
 * Shows a list of image URLs, one row per string, loading each into the row's ivItem view through
 * ImageLoader's load-with-error call.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;

public class DetailAdapter1 extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, final String item) {
        ImageView iv = helper.getView(R.id.ivItem);
        ImageLoader.loadImageWithError(mContext, item, iv);
    }

    protected DetailAdapter1() {
        // Each row is the image layout that holds ivItem.
        super(R.layout.item_detail_item);
    }
}
