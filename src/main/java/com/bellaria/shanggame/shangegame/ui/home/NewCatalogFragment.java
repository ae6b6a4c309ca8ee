/*
 * Shows one catalog tab of the home screen as a vertical list of mixed HomeBeanV3 sections, loaded
 * page by page through NewHomePresenter for the game_key passed in the arguments. initView wires
 * the adapter, pull-to-refresh, load-more, click routing and a scroll watcher, then asks the
 * presenter for the first page. The presenter answers through showNewHomeList, which hands the
 * data to setLoadDataResult. pageIndex is shared by the load-more and refresh callbacks and the
 * result handler, so a failed page can be rolled back. EventBus links this fragment to its
 * container: it posts back-to-top visibility tagged with gameKey and scrolls up when a matching
 * BackTopEvent arrives.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.HomeBeanV3;
import com.bellaria.shanggame.shangegame.event.BackTopEvent;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.event.MoreServiceEvent;
import com.bellaria.shanggame.shangegame.event.ShowBackTopEvent;
import com.bellaria.shanggame.shangegame.event.ToDiscoveryFregmentEvent;
import com.bellaria.shanggame.shangegame.net.bean.BindPhoneBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateFromGameDetail;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.h5game.H5GameWebActivity;
import com.bellaria.shanggame.shangegame.ui.home.gamegifts.GiftCenterActivity;
import com.bellaria.shanggame.shangegame.ui.home.rank.GameRankActivity;
import com.bellaria.shanggame.shangegame.ui.home.recommend.RecommendActivity;
import com.bellaria.shanggame.shangegame.ui.home.special.SpecialDetailActivity;
import com.bellaria.shanggame.shangegame.ui.login.BindPhoneActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginType;
import com.bellaria.shanggame.shangegame.ui.me.ForRebateDetailActivity;
import com.bellaria.shanggame.shangegame.ui.widget.MySwipeRefreshLayout;
import com.bellaria.shanggame.shangegame.ui.widget.NormalFragmentDialog;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerView;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCatalogFragment extends BaseFragment implements NewHomeContract.NewHomeContractView {
    @BindView(R.id.main_refresh)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.home_catalog_banner)
    BannerView bannerView;
    @BindView(R.id.tips_no_data)
    TextView tvTips;
    @BindView(R.id.home_recycler)
    RecyclerView homeRecycler;
    private NewHomeListAdapter adapter;
    /**
     * Backing list handed to the adapter in initView; the adapter then replaces or appends data
     * through setNewData and addData.
     */
    private List<HomeBeanV3> homeData;
    /**
     * Remembers the last visibility posted in a ShowBackTopEvent, so an event goes out only when
     * the state actually flips.
     */
    private boolean backTopVisible;
    /**
     * One-based page counter: refresh resets it to 1, load-more raises it, and a failed load-more
     * lowers it again.
     */
    int pageIndex = 1;
    /**
     * Read from the "game_key" argument; it selects the list the presenter loads and tags outgoing
     * back-to-top events.
     */
    int gameKey;

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new NewHomePresenter();
    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.fragment_home_catalog_new;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // getArguments() must carry "game_key" before the adapter below is built, because the
        // adapter receives gameKey at construction.
        gameKey = getArguments().getInt("game_key");
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // While a refresh is running the enabled state is left alone, so the spinner is
                // not cut off mid-load.
                if (!refreshLayout.isRefreshing()) {
                    // An offset of 0 means the app bar is fully expanded, so pulling down should
                    // refresh; at an offset such as -120 the bar is partly collapsed and a pull
                    // must scroll the bar instead.
                    if (i >= 0) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
            }
        });
        homeData = new ArrayList<>();
        adapter = new NewHomeListAdapter(homeData, getActivity(), gameKey);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeRecycler.setLayoutManager(layoutManager);
        homeRecycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            // The page number is raised before the request; if the request fails, showNewHomeList
            // lowers it again so the next load-more asks for the same page.
            pageIndex += 1;
            ((NewHomePresenter) mPresenter).isRefresh = false;
            ((NewHomePresenter) mPresenter).loadNewList(gameKey, pageIndex);
        });
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            // Each section type keeps its game_id in a different nested bean, so the type picks
            // which one is read; types not listed here do nothing on click.
            HomeBeanV3 beanV3 = ((HomeBeanV3) adapter.getData().get(position));
            if (beanV3.type == 5) {
                GameDetailActivity.start(mActivity, beanV3.down_rank_list.game_id);
            } else if (beanV3.type == 7) {
                GameDetailActivity.start(mActivity, beanV3.tj_list.game_id);
            } else if (beanV3.type == 14) {
                GameDetailActivity.start(mActivity, beanV3.bt_list.game_id);
            } else if (beanV3.type == 15) {
                GameDetailActivity.start(mActivity, beanV3.bt_list.game_id);
            } else if (beanV3.type == 16) {
                GameDetailActivity.start(mActivity, beanV3.fl_recommend_list.game_id);
            } else if (beanV3.type == 17) {
                GameDetailActivity.start(mActivity, beanV3.fl_list.game_id);
            } else if (beanV3.type == 19) {
                GameDetailActivity.start(mActivity, beanV3.h5_list.game_id);
            }
        });
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            HomeBeanV3 beanV3 = ((HomeBeanV3) adapter1.getData().get(position));
            // The "more" button routes on type_id, and only when type is 2. Some branches post
            // EventBus events instead of starting an activity, leaving the screen switch to
            // whichever subscriber handles them.
            if (view1.getId() == R.id.rank_recommend_more) {
                if (beanV3.type == 2 && beanV3.type_id == 1) {
                    RecommendActivity.start(mActivity, 0, beanV3.title);
                } else if (beanV3.type == 2 && beanV3.type_id == 2) {//游戏礼包
                    GiftCenterActivity.start(mActivity);
                } else if (beanV3.type == 2 && beanV3.type_id == 3) {
                    EventBus.getDefault().post(new MoreServiceEvent(0));
                } else if (beanV3.type == 2 && beanV3.type_id == 4) {
                    GameRankActivity.launch(mActivity, gameKey);
                } else if (beanV3.type == 2 && beanV3.type_id == 5) {
                    EventBus.getDefault().post(new ToDiscoveryFregmentEvent(0));
                } else if (beanV3.type == 2 && beanV3.type_id == 7) {
                    EventBus.getDefault().post(new MoreServiceEvent(1));
                } else if (beanV3.type == 2 && beanV3.type_id == 13) {
                    RecommendActivity.start(mActivity, 1, beanV3.title);
                } else if (beanV3.type == 2 && beanV3.type_id == 21) {//专题
                    SpecialDetailActivity.start(mActivity, beanV3.project_id);
                }
            } else if (view1.getId() == R.id.apply_return) {
                // Builds the rebate request from the bt_list game of the clicked item only.
                RebateFromGameDetail gameDetailBean = new RebateFromGameDetail();
                gameDetailBean.gameId = ((HomeBeanV3) adapter1.getData().get(position)).bt_list.game_id;
                gameDetailBean.gameName = ((HomeBeanV3) adapter1.getData().get(position)).bt_list.game_name;
                ForRebateDetailActivity.startWithGameDetail(mActivity, gameDetailBean);
            } else if (view1.getId() == R.id.type_19_play) {
                // Playing an H5 game needs a stored login token; without one the user is sent to
                // the login screen.
                if (!TextUtils.isEmpty(UserUtils.getToken())) {
                    H5GameWebActivity.start(mActivity, beanV3.h5_list.h5_game_url, beanV3.h5_list.game_id);
                } else {
                    LoginActivity.start(mActivity);
                }
            }
        });
        // Appointment clicks go to the presenter, which checks the phone binding; its answer comes
        // back through showBindPhone or updateApplyStatus.
        adapter.setOnAppointmentListener((gameId, gameIndex, game, position, notice_status) -> {
            ((NewHomePresenter) mPresenter).checkBindPhone(gameId, gameIndex, game, position, notice_status);
        });
        refreshLayout.setOnRefreshListener(() -> {
            // Resetting pageIndex here matters: showNewHomeList treats page 1 as the case where an
            // empty result shows the no-data tip.
            pageIndex = 1;
            ((NewHomePresenter) mPresenter).refresh(gameKey);
        });
        ((NewHomePresenter) mPresenter).refresh(gameKey);


        homeRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only runs when the scroll state changes, not on every pixel scrolled, so the
                // check runs about once per fling or drag.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemPosition = 0;
                if (layoutManager instanceof GridLayoutManager) {
                    visibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                } else if (layoutManager instanceof LinearLayoutManager) {
                    visibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }
                // Toggle the back-to-top button once the first visible item crosses position 3
                if (visibleItemPosition >= 3 && !backTopVisible) {
                    backTopVisible = true;
                    EventBus.getDefault().post(new ShowBackTopEvent(true,gameKey));
                } else if (visibleItemPosition < 3 && backTopVisible) {
                    backTopVisible = false;
                    EventBus.getDefault().post(new ShowBackTopEvent(false,gameKey));
                }
            }
        });
        // Registered last, after the views and the adapter are ready, because onBackTop touches
        // homeRecycler.
        EventBus.getDefault().register(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackTop(BackTopEvent event) {
        // Several catalog tabs may be registered at once; only the one whose gameKey matches the
        // event scrolls.
        if (event.getPosition() == gameKey) {
            homeRecycler.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered guard keeps unregister from running when registration never happened,
        // for example if initView did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showNewHomeList(BaseResult<List<HomeBeanV3>> listBaseResult, int key, boolean hasError) {
        // On failure the refresh spinner stops, and for a load-more page (pageIndex above 1) the
        // counter steps back: a failed page 3 leaves pageIndex at 2, so the next load-more
        // requests page 3 again.
        if (hasError) {
            refreshLayout.setRefreshing(false);
            ToastUtils.showShort("");
            if (pageIndex > 1) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        } else {
            // An empty or null first page only shows the no-data tip. The adapter keeps whatever
            // it held, and load-more state is not touched.
            if (pageIndex == 1 && (listBaseResult.getData() == null || listBaseResult.getData().size() == 0)) {
                refreshLayout.setRefreshing(false);
                tvTips.setVisibility(View.VISIBLE);
            } else {
                tvTips.setVisibility(View.GONE);
                setLoadDataResult(adapter, refreshLayout, listBaseResult.getData(), key);
                // the first page of the home on screen: MainActivity shows the first-run guide
                if (pageIndex == 1 && UserUtils.shouldNotifyHomeLoaded()) {
                    EventBus.getDefault().post(new Event.HomeLoadEnd());
                }
            }
        }
    }

    @Override
    public void setLoadDataResult(BaseQuickAdapter adapter, SwipeRefreshLayout refreshLayout, List list, int key) {
        // key is a code from the presenter: 1 replaces the list after a refresh, 2 just stops the
        // spinner, 3 appends a load-more page, and 4 marks load-more as failed.
        switch (key) {
            case 1:
                adapter.setNewData(list);
                refreshLayout.setRefreshing(false);
                break;
            case 2:
                refreshLayout.setRefreshing(false);
                break;
            case 3:
                if (list != null) {
                    adapter.addData(list);
                }
                break;
            case 4:
                adapter.loadMoreFail();
                // Returns early so the page-size check below cannot overwrite the failed state.
                return;
            default:
                break;
        }
        // A page shorter than 9 items is taken as the last one: 8 items end loading, while 10
        // items let load-more fire again.
        if (list == null || list.isEmpty() || list.size() < 9) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        // For gameKey 1, load-more is always closed, whatever the page size, so that tab never
        // asks for a second page.
        if (gameKey == 1){
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showBindPhone() {
        // The lambdas read normalDialog after show(), so the dialog is dismissed from inside its
        // own button handlers.
        NormalFragmentDialog normalDialog = new NormalFragmentDialog();
        normalDialog.message = "";
        normalDialog.setNegativeButton("", v -> {
            if (normalDialog != null) {
                normalDialog.dismiss();
            }
        }).setPositiveButton("", v -> {
            // The bind screen gets the stored account and token, so the current login carries over
            // into binding.
            BindPhoneBean bindPhoneBean = new BindPhoneBean();
            bindPhoneBean.account = UserUtils.getAccount();
            bindPhoneBean.token = UserUtils.getToken();
            BindPhoneActivity.start(mActivity, bindPhoneBean, LoginType.TYPE_LOGIN);
            if (normalDialog != null) {
                normalDialog.dismiss();
            }
        }).show(getChildFragmentManager(), "");
    }

    @Override
    public void updateApplyStatus(Type11Adapter adapter, int position, int notice_status) {
        ((HomeBeanV3.NewGameBean) adapter.getData().get(position)).notice_status = notice_status;
        adapter.notifyItemChanged(position);
    }
}
