/*
 * Shows the logged-in user's browse history as a pull-to-refresh list that loads more rows when
 * scrolled to its end. BrowsePresenter does the fetching. The activity calls refresh for the first
 * load and on each pull. Before each next-page request it raises the presenter's page and clears
 * its refreshing flag. Results come back through showBrowseHistory and go to the shared
 * setLoadDataResult helper along with the adapter and refresh layout.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.BrowseBean;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近浏览: the games the user looked at lately, paged by BrowsePresenter.
 */
public class BrowseActivity extends BaseActivity implements BrowseContract.BrowseView {

    private SwipeRefreshLayout srl;
    private BrowseAdapter adapter;

    /**
     * Opens the screen only when UserUtils reports a login; otherwise the login screen opens
     * instead.
     */
    public static void start(Activity activity) {
        if (UserUtils.isLoggedIn()) {
            activity.startActivity(new Intent(activity, BrowseActivity.class));
        } else {
            LoginActivity.start(activity);
        }
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_browse;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new BrowsePresenter();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText("最近浏览");
        srl = findViewById(R.id.srl);
        RecyclerView rv = findViewById(R.id.rv);
        adapter = new BrowseAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // mPresenter is typed as the base presenter, so each use is cast to BrowsePresenter, the
        // instance initPresenter returns.
        srl.setOnRefreshListener(() -> ((BrowsePresenter) mPresenter).refresh());
        // Page and refreshing are set on the presenter before requestBrowseHistory runs; with
        // refreshing false, this load is a follow-on page rather than a pull-to-refresh.
        adapter.setOnLoadMoreListener(() -> {
            ((BrowsePresenter) mPresenter).page++;
            ((BrowsePresenter) mPresenter).refreshing = false;
            ((BrowsePresenter) mPresenter).requestBrowseHistory();
        }, rv);
        ((BrowsePresenter) mPresenter).refresh();
    }

    @Override
    public void showBrowseHistory(List<BrowseBean> list, int type) {
        // type is passed on untouched to setLoadDataResult, which gets both the adapter and the
        // refresh layout.
        setLoadDataResult(adapter, srl, list, type);
    }

    @Override
    public void showLoading() {
        // srl is null until initView runs, so a loading call that comes earlier is ignored rather
        // than failing.
        if (srl != null) srl.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        if (srl != null) srl.setRefreshing(false);
    }

    final class BrowseAdapter extends BaseQuickAdapter<BrowseBean, BaseViewHolder> {

        BrowseAdapter(@Nullable List<BrowseBean> data) {
            super(R.layout.item_browse, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BrowseBean item) {
            helper.setText(R.id.tvName, item.getGame_name());
            helper.setText(R.id.tvType, item.getGame_type_name());
            ImageLoader.loadImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.ivIcon));
        }
    }
}
