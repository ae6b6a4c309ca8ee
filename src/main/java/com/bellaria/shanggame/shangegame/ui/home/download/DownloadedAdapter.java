/*
 * An adapter over untyped items whose convert leaves each row untouched; the constructor passes
 * layout id 0 to the superclass.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DownloadedAdapter extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder helper, Object item) {

    }

    protected DownloadedAdapter() {
        super(0);
    }
}
