/*
 * Shows the paged history of H coin changes in a RecyclerView with pull-to-refresh and load-more.
 * Both gestures go to HbiDetailPresenter: a pull calls refresh, and load-more advances the
 * presenter's page, clears its refreshing flag and calls loadDetail. Results come back through
 * showDetailList. A success hands the page to setLoadDataResultWithEmpty with an empty-state
 * message and icon. A failure toasts the message, stops the spinner and marks load-more as failed.
 * The other View2 callbacks do nothing on this screen.
 */
package com.bellaria.shanggame.shangegame.ui.me.hbi;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.bean.GetHBiBean;
import com.bellaria.shanggame.shangegame.bean.HBiDetailBean;
import com.bellaria.shanggame.shangegame.bean.SignListBean;

import java.util.List;

public class HBiDetailFragment extends BaseFragment implements HBiContract.View2 {

    @BindView(R.id.h_detail_recycler) RecyclerView recyclerView;
    @BindView(R.id.h_detail_swipe) SwipeRefreshLayout refreshLayout;

    private HBiDetailAdapter adapter;

    @Override
    public int getFragmentLayoutID() {
        return R.layout.fragment_h_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter must be created and attached before the listeners and the first refresh,
        // because showDetailList writes into it.
        adapter = new HBiDetailAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(() -> ((HbiDetailPresenter) mPresenter).refresh());
        adapter.setOnLoadMoreListener(() -> {
            // request the next page and append it instead of replacing the list
            HbiDetailPresenter presenter = (HbiDetailPresenter) mPresenter;
            // page and refreshing are changed before the call so loadDetail requests the next
            // page and appends it.
            presenter.page++;
            presenter.refreshing = false;
            presenter.loadDetail();
        });

        ((HbiDetailPresenter) mPresenter).refresh();
    }

    @Override
    public void showDetailList(int result, String msg, List<HBiDetailBean> list, int size) {
        if (result == 200) {
            // Result 200 is the only success code. The message and drawable passed here are this
            // screen's empty-state content.
            setLoadDataResultWithEmpty(adapter, refreshLayout, list, size, "您还没有获取过H币呢", R.drawable.ic_no_dy_empty);
        } else {
            ToastUtils.showShort(msg);
            // On failure both the pull spinner and the load-more footer are reset, so either
            // gesture can be tried again.
            refreshLayout.setRefreshing(false);
            adapter.loadMoreFail();
        }
    }

    @Override
    public void goToLogin() {

    }

    @Override
    public void showHBiList(int result, String msg, List<GetHBiBean> list) {

    }

    @Override
    public void showSignDialog(SignListBean signListBean) {

    }

    @Override
    public void showSignSuccess(String hBi) {

    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new HbiDetailPresenter();
    }
}
