/*
 * Adapter built on BaseQuickAdapter with layout resource 0, whose binding step only fetches the
 * ivBg view from each holder.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;

public class HomeAdapter extends BaseQuickAdapter {
    @Override

    public void convert(BaseViewHolder helper, Object item) {
        helper.getView(R.id.ivBg);
    }

    protected HomeAdapter() {
        super(0);
    }
}
