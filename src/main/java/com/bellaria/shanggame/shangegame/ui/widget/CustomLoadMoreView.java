package com.bellaria.shanggame.shangegame.ui.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.bellaria.shanggame.shangegame.R;

/**
 * The app's own load-more row: loading, load failed and no-more-data parts in one layout.
 */
public final class CustomLoadMoreView extends LoadMoreView {

    /**
     * Each id below must exist in view_custom_load_more; the adapter shows one part per load
     * state.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.custom_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.custom_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.custom_load_more_end;
    }
}
