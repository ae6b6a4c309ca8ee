/*
 * Shows one game category's home list in a RecyclerView with paged loading and routes taps to
 * detail, gift, rank or article screens. initView reads the category key, builds the adapter and
 * starts the first refresh through HomePresenter. The presenter answers via showHomeList, which
 * fills or appends data and posts a HomeRefreshEvent marked finished. refreshFinish ignores
 * finished events and reloads page 1 only for a matching category. Visibility and resume hooks
 * restart or release the adapter's download tasks.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.HomeEntity;
import com.bellaria.shanggame.shangegame.bean.HomeHeaderEntity;
import com.bellaria.shanggame.shangegame.event.BackTopEvent;
import com.bellaria.shanggame.shangegame.event.HomeRefreshEvent;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.ui.config.DefaultConfig;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.home.gamegifts.GiftCenterActivity;
import com.bellaria.shanggame.shangegame.ui.home.rank.GameRankActivity;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 游戏分类
 */
public class CatalogFragment extends BaseFragment implements HomeContract.HomeContractView {

    @BindView(R.id.home_recycler)
    RecyclerView homeRecycler;

    @BindView(R.id.tips_no_data)
    TextView tvTips;

    private HomeGameAdapter adapter;
    private List<HomeEntity> entities;
    
    /**
     * Category key taken from the fragment arguments; it scopes every load and filters refresh
     * events.
     */
    int gameKey;
    /**
     * One-based page index, incremented on load-more and rolled back when a load-more fails.
     */
    int page = 1;

    @Override
    public int getFragmentLayoutID() {
        return R.layout.fragment_home_catalog;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Arguments must be set before the view is built; a missing key yields 0.
        gameKey = getArguments().getInt("game_key");
        entities = new ArrayList<>();
        adapter = new HomeGameAdapter(entities);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecycler.setLayoutManager(layoutManager);
        homeRecycler.setAdapter(adapter);
        //加载下一页
        adapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request, and isRefresh=false tells the presenter
            // this load appends rather than replaces.
            ++page;
            HomePresenter presenter = (HomePresenter) mPresenter;
            presenter.isRefresh = false;
            presenter.loadList(gameKey, page);
        });
        // Routing depends on entity.type: 5 opens detail with hot_list.id, and 7 opens detail with
        // list.id turned into a string. Type 1 opens the gift center, type 6 opens the article URL
        // with the user token, and any other type does nothing.
        adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
            HomeEntity entity = (HomeEntity) baseQuickAdapter.getData().get(position);
            if (entity.type == 5) {
                GameDetailActivity.start(getActivity(), entity.hot_list.id);
            } else if (entity.type == 7) {
                GameDetailActivity.start(getActivity(), entity.list.id+"");
            } else if (entity.type == 1) {
                GiftCenterActivity.start(getActivity());
            } else if (entity.type == 6) {
                H5Activity.start(getActivity(), entity.article_list.url, UserUtils.getToken());
            }
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (baseQuickAdapter, view12, position) -> {
            if (view12.getId() == R.id.rank_recommend_more) {
                int gameType = ((HomeEntity) baseQuickAdapter.getData().get(position)).type_id;
                // A type_id of 1 opens the ranking screen for this category; any other value only
                // posts a DefaultConfig event.
                if (gameType == 1) {
                    GameRankActivity.launch(CatalogFragment.this.getContext(), gameKey);
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DefaultConfig());
                }
            }
        });
        ((HomePresenter) mPresenter).refresh(gameKey);
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    /**
     * 刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFinish(HomeRefreshEvent event) {
        // Events flagged refresh=true are the completion notices this fragment posts in
        // showHomeList, so they are skipped to avoid a reload loop.
        if (event.getRefresh()) return;
        if (event.getType() == gameKey) {
            // Resetting the page first keeps a later load-more starting from page 2.
            page = 1;
            com.blankj.utilcode.util.LogUtils.d(new Object[]{"测试： mType = " + gameKey});
            ((HomePresenter) mPresenter).refresh(gameKey);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopEvent(BackTopEvent event) {
        // The bound view may already be cleared when the event arrives.
        if (homeRecycler != null) {
            homeRecycler.scrollToPosition(0);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Download progress tracking is re-attached each time the fragment returns to the
            // foreground.
            adapter.restoreDownloads();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before initView has built the adapter, so there is
        // nothing to restore or release yet.
        if (adapter == null) {
            return;
        }
        if (isVisibleToUser && !isRemoving()) {
            adapter.restoreDownloads();
        } else {
            // Hidden or removing fragments release the adapter's shared download task
            // registrations.
            HomeGameAdapter.unregisterAllTasks();
        }
    }

    @Override
    public void showHomeHeader(HomeHeaderEntity entity) {
    }

    /**
     * 显示首页列表数据
     */
    @Override
    public void showHomeList(BaseResult<List<HomeEntity>> result, int loadType, boolean error) {
        // On failure a load-more rolls the page back, e.g. page 3 fails and page returns to 2, so
        // the next load-more asks for 3 again. A failed first page only shows the toast and posts
        // the completion event.
        if (error) {
            ToastUtils.showShort("网络错误");
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomeRefreshEvent(gameKey, true));
            return;
        }
        // Load types 1 and 2 post the completion event; any other load type skips it.
        if (loadType == 1 || loadType == 2) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new HomeRefreshEvent(gameKey, true));
        }
        // An empty or null first page shows the no-data tip and leaves the adapter untouched.
        if (page == 1 && (result.getData() == null || result.getData().size() == 0)) {
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
            setLoadDataResult(adapter, result.getData(), loadType);
            // Fewer than 9 items marks the end, e.g. 8 items calls loadMoreEnd(true), while 9 or
            // more keeps load-more enabled.
            if (result.getData() == null || result.getData().isEmpty() || result.getData().size() < 9) {
                adapter.loadMoreEnd(true);
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new HomePresenter();
    }
}
