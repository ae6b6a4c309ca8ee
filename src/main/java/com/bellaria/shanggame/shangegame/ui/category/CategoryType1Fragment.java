/*
 * Shows the recommended games as a paged list with pull-to-refresh and load-more, driven by
 * RecommendListPresenter. initView requests the first page. A pull calls reload again, and
 * load-more advances the presenter's page before calling loadRecommends. Each result comes back
 * through showRecommends to the base class helper setLoadDataResult, together with the total
 * count. Download listeners on the rows are rebuilt when the page resumes or becomes visible, and
 * unregistered when it pauses or is hidden. A row tap opens the game's detail screen.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.net.bean.CategoryRecommendBean;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类Type1界面，推荐页
 */

public class CategoryType1Fragment extends BaseFragment implements RecommendContract.RecommendView {


    // 推荐列表
    @BindView(R.id.rv)
    RecyclerView rv;
    // 下拉刷新
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;


    /**
     * Null until initView runs. The lifecycle callbacks check it because they can fire before the
     * view exists.
     */
    private CategoryType1Adapter adapter;

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_category_type_1;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // 绑定rv显示样式,初始化adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter = new CategoryType1Adapter(new ArrayList<>());
        rv.setAdapter(adapter);
        // 获取数据
        ((RecommendListPresenter) mPresenter).reload();
        // 下拉刷新
        srl.setOnRefreshListener(this::refreshData);
        // 添加加载更多
        adapter.setOnLoadMoreListener(this::loadMore, rv);
        // 设置item点击事件，跳转详情页
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        // 初始化presenter
        return new RecommendListPresenter();
    }

    @Override
    public void showLoading() {
        // srl is null before binding and after unbind, so a late presenter callback is ignored
        // instead of failing.
        if (null != srl) {
            srl.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (null != srl) {
            srl.setRefreshing(false);
        }
    }

    // 更新数据
    @Override
    public final void showRecommends(List<CategoryRecommendBean> recommends, int total) {
        setLoadDataResult(adapter, srl, recommends, total);
    }

    private void refreshData() {
        // 刷新数据
        ((RecommendListPresenter) mPresenter).reload();
    }

    private void loadMore() {
        // 加载下一页数据
        RecommendListPresenter presenter = (RecommendListPresenter) mPresenter;
        // page and isRefresh are set on the presenter before loadRecommends runs, so that call
        // sees the next page number and a non-refresh load.
        presenter.page++;
        presenter.isRefresh = false;
        presenter.loadRecommends();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the page restores the download tasks and redraws the rows, so the progress
        // buttons show the current state.
        if (adapter != null) adapter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancelAllDownloads is static and acts on every OkDownload task, not only this list's
        // rows.
        if (adapter != null) CategoryType1Adapter.cancelAllDownloads();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before initView, when there are no rows to refresh or
        // clear.
        if (adapter == null) return;
        // Refresh runs only when visible and not being removed; every other case cancels
        // listeners.
        if (isVisibleToUser && !isRemoving()) {
            adapter.refresh();
        } else {
            CategoryType1Adapter.cancelAllDownloads();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // String.valueOf turns a null id into the text "null" instead of throwing.
        String id = ((CategoryRecommendBean) adapter.getData().get(position)).getId();
        GameDetailActivity.start(mActivity, String.valueOf(id));
    }



}
