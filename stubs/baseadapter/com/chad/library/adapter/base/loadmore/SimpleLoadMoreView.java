// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library, 2.9.x), written from this app's calls.
package com.chad.library.adapter.base.loadmore;

import com.bellaria.shanggame.shangegame.R;

/**
 * The load-more row an adapter uses until setLoadMoreView gives it another one.
 */
public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.brvah_load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.brvah_load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.brvah_load_more_load_end_view;
    }
}
