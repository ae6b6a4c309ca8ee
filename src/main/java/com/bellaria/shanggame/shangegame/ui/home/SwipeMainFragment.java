/*
 * Runs the home screen: a collapsing app bar whose banner also serves as the stretchable
 * pull-to-refresh header, plus a sliding tab bar over a ViewPager of three CatalogFragment pages.
 * initView wires the listeners, builds the pages and finally asks HomePresenter to load the
 * header. The presenter replies through showHomeHeader, which refills the banners list that the
 * banner click listener indexes into. A pull-to-refresh reloads the header and posts a
 * HomeRefreshEvent, and a HomeRefreshEvent whose getRefresh is true collapses the loading header
 * again. The EventBus registration made in initView is dropped in onDestroy. The download badge is
 * recounted both on each DownloadEvent and in onResume.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.flyco.tablayout.SlidingTabLayout;
import com.gavin.view.flexible.FlexibleLayout;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.BannerEntity;
import com.bellaria.shanggame.shangegame.bean.HomeEntity;
import com.bellaria.shanggame.shangegame.bean.HomeHeaderEntity;
import com.bellaria.shanggame.shangegame.event.DownloadEvent;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.event.HomeRefreshEvent;
import com.bellaria.shanggame.shangegame.ui.H5Activity;
import com.bellaria.shanggame.shangegame.ui.common.BannerViewHolder;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.home.download.DownloadActivity;
import com.bellaria.shanggame.shangegame.ui.home.search.SearchDialog;
import com.bellaria.shanggame.shangegame.ui.me.ShareActivity;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerHolder;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerHolderCreator;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerView;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwipeMainFragment extends BaseFragment implements HomeContract.HomeContractView {
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.download_ing_num)
    TextView tvDownloadNum;
    @BindView(R.id.tv_main_search)
    TextView tvSearch;
    @BindView(R.id.iv_home_download)
    ImageView ivDownload;
    @BindView(R.id.main_refresh)
    FlexibleLayout refreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.home_toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    @BindView(R.id.home_top_banner)
    BannerView<BannerEntity> mHomeBanner;
    @BindView(R.id.home_type_rem)
    ImageView typeRem;
    @BindView(R.id.home_type_bt)
    ImageView typeBt;
    @BindView(R.id.type_dis)
    ImageView typeDis;
    /**
     * Remembers which search-bar style is currently applied, so the offset listener swaps
     * drawables once per crossing of the 0.9 threshold rather than on every scroll step.
     */
    boolean isSearchBarDark = false;//搜索框是否是深色模式？

    /**
     * Filled from a string array in initView and paired by index with the pages in fragments.
     */
    private String[] tabTitles;//tab 切换页面 title
    private List<BaseFragment> fragments;//viewpager 中添加的页面

    private SearchDialog searchDialog;
    /**
     * Shared state: showHomeHeader replaces its contents and the banner click listener reads it by
     * page position, so its order must match the pages given to mHomeBanner.
     */
    List<BannerEntity> banners;

    /**
     * Keeps the RGB of color and scales only its alpha by ratio. For example, opaque white (alpha
     * 255) with ratio 0.5 gives alpha 127, so the toolbar is half see-through. Ratio is expected
     * in 0..1; a larger value pushes the alpha past 255.
     */
    public static int blendColor(int color, float ratio) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int a = Color.alpha(color);
        return Color.argb((int) (a * ratio), r, g, b);
    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.swipe_main_frag;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //监听 AppBarLayout 的偏移量
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The ratio is |offset| / total scroll range, and the offset runs from 0 down to
                // minus the range, so the ratio stays in 0..1; e.g. offset -150 with range 300
                // gives 0.5 and a half-transparent white toolbar.
                toolbar.setBackgroundColor(
                        blendColor(getResources().getColor(R.color.colorWhite), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // At 90% collapsed or more, the bar switches to the dark icons and background.
                // Below that it switches back, and the flag lets each branch run only when the
                // state actually changes.
                if (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange() >= 0.9 && !isSearchBarDark) {
                    isSearchBarDark = true;
                    Drawable darkSearchIcon = mContext.getResources().getDrawable(R.drawable.icon_search_hint);
                    // setCompoundDrawables uses the drawable's bounds as given, so without these
                    // bounds the icon would have zero size and not show.
                    darkSearchIcon.setBounds(0, 0, darkSearchIcon.getMinimumWidth(), darkSearchIcon.getMinimumHeight());
                    tvSearch.setCompoundDrawables(darkSearchIcon, null, null, null);
                    tvSearch.setBackgroundResource(R.drawable.shape_search_bg_top);
                    tvSearch.setTextColor(mContext.getResources().getColor(R.color.easy_color_text));
                    ivDownload.setImageResource(R.drawable.icon_download_dark);

                } else if (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange() < 0.9 && isSearchBarDark) {
                    isSearchBarDark = false;
                    Drawable lightSearchIcon = mContext.getResources().getDrawable(R.drawable.icon_home_search_white);
                    lightSearchIcon.setBounds(0, 0, lightSearchIcon.getMinimumWidth(), lightSearchIcon.getMinimumHeight());
                    tvSearch.setCompoundDrawables(lightSearchIcon, null, null, null);
                    tvSearch.setBackgroundResource(R.drawable.search_shape_bg);
                    tvSearch.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    ivDownload.setImageResource(R.drawable.icon_download);
                }
                // Only touched while the layout is not refreshing. A fully expanded app bar (offset 0)
                // turns on pulling and refreshing, and any collapse turns them off, so
                // pull-down is tied to the bar being at the top.
                if (!refreshLayout.isRefreshing()) {
                    // The offset is 0 only when the bar is fully expanded; any scroll into the
                    // list makes it negative.
                    if (verticalOffset >= 0) {
                        refreshLayout.setEnable(true);
                        refreshLayout.setRefreshable(true);
                    } else {
                        refreshLayout.setEnable(false);
                        refreshLayout.setRefreshable(false);
                    }
                }
            }
        });
        //下拉刷新的 loading 头部和刷新回调
        FlexibleLayout flexibleLayout = this.refreshLayout;
        // A pull reloads the header and tells listeners which page is shown. The first argument is
        // the page index plus one, which matches the game_key values 1 to 3 given to the pages
        // below, e.g. the second tab posts 2. The second argument is false, unlike the event
        // refreshFinish acts on.
        com.gavin.view.flexible.callback.OnRefreshListener refreshListener = new com.gavin.view.flexible.callback.OnRefreshListener() {
            @Override
            public void onRefreshing() {
                ((HomePresenter) mPresenter).loadHeader();
                EventBus.getDefault().post(new HomeRefreshEvent(vpContainer.getCurrentItem() + 1, false));
            }
        };
        // The default loading view sits hidden above the layout until a pull moves it in.
        flexibleLayout.setDefaultRefreshView(refreshListener);
        //下拉时暂停轮播，结束后恢复
        this.refreshLayout.setOnPullListener(new com.gavin.view.flexible.callback.OnPullListener() {
            @Override
            public void onPull(int offset) {
                // Autoplay is paused while the finger drags the header and resumed on release. The
                // null checks cover a banner field that the binding has already cleared.
                if (mHomeBanner != null)
                    mHomeBanner.setIsAutoPlay(false);
            }

            @Override
            public void onRelease() {
                if (mHomeBanner != null)
                    mHomeBanner.setIsAutoPlay(true);
            }
        });
        banners = new ArrayList<>();
        //轮播图
        mHomeBanner.setDelayedTime(5000);
        mHomeBanner.setIndicatorVisible(true);
        mHomeBanner.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
        mHomeBanner.applyIndicatorAlign();
        mHomeBanner.setDuration(500);
        mHomeBanner.setBannerPageClickListener(new BannerView.BannerClickListener() {
            @Override
            public void onPageClick(int position) {
                // The position indexes banners as filled by showHomeHeader. A "game" bind_type
                // opens the game detail screen for bind_id, and any other type opens the entry's
                // url in the web page together with the user's token.
                BannerEntity bannerEntity = banners.get(position);
                if (bannerEntity == null) return;
                if (bannerEntity.bind_type.equals("game")) {
                    GameDetailActivity.start(getActivity(), bannerEntity.bind_id);
                } else {
                    H5Activity.start(getActivity(), bannerEntity.url, UserUtils.getToken());
                }
            }
        });
        // Always ready: pulling is switched on and off with the app bar above.
        this.refreshLayout.setReadyListener(new com.gavin.view.flexible.callback.OnReadyPullListener() {
            @Override
            public boolean isReady() {
                return true;
            }
        });
        //添加最顶层轮播图
        FlexibleLayout headerLayout = this.refreshLayout;
        // Makes the banner the header that the flexible layout stretches.
        headerLayout.setHeader(mHomeBanner);
        // Three pages of the same fragment class, told apart only by game_key 1, 2 and 3 in tab
        // order. The logo-area category images and onTypeRem, onTypeBT and onTypeDis select tabs
        // in this same order.
        fragments = new ArrayList<>();
        CatalogFragment recommendFragment = new CatalogFragment();
        Bundle recommendBundle = new Bundle();
        recommendBundle.putInt("game_key", 1);
        recommendFragment.setArguments(recommendBundle);

        CatalogFragment bangFragment = new CatalogFragment();
        Bundle bangFragmentBundle = new Bundle();
        bangFragmentBundle.putInt("game_key", 2);
        bangFragment.setArguments(bangFragmentBundle);

        CatalogFragment discountFragment = new CatalogFragment();
        Bundle discountFragmentBundle = new Bundle();
        discountFragmentBundle.putInt("game_key", 3);
        discountFragment.setArguments(discountFragmentBundle);

        fragments.add(recommendFragment);
        fragments.add(bangFragment);
        fragments.add(discountFragment);

        //主页游戏类目
        CatalogPagerAdapter adapter = new CatalogPagerAdapter(getChildFragmentManager());
        vpContainer.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page attached, so switching tabs never
        // recreates a CatalogFragment.
        vpContainer.setOffscreenPageLimit(3);
        vpContainer.setCurrentItem(0);
        vpContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

        });
        tabTitles = getActivity().getResources().getStringArray(R.array.home_game_catalog);
        // Binds titles to pages by index, so the string array must list the catalogs in the same
        // order as fragments.
        tabLayout.setViewPager(vpContainer, tabTitles);
        tabLayout.setIndicatorWidth(80);
        initSearchDialog();
        ((HomePresenter) mPresenter).loadHeader();
    }

    /**
     * Each call replaces the dialog; onSearch calls it before every show, so each tap opens a new
     * SearchDialog.
     */
    private void initSearchDialog() {
        searchDialog = new SearchDialog(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(DownloadEvent event) {
        if (tvDownloadNum != null) {
            int downLoadingSize = OkDownload.restore(DownloadManager.getInstance().getDownloading()).size();
            if (downLoadingSize == 0) {
                tvDownloadNum.setVisibility(View.GONE);
            } else {
                tvDownloadNum.setVisibility(View.VISIBLE);
                tvDownloadNum.setText(String.valueOf(downLoadingSize));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFinish(HomeRefreshEvent event) {
        if (refreshLayout != null && event.getRefresh()) {
            // Does nothing unless refreshing is on and a loading view exists.
            //收起 loading 头部
            refreshLayout.onRefreshComplete();
        }
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tvDownloadNum != null) {
            int downLoadingSize = OkDownload.restore(DownloadManager.getInstance().getDownloading()).size();
            if (downLoadingSize == 0) {
                tvDownloadNum.setVisibility(View.GONE);
            } else {
                tvDownloadNum.setVisibility(View.VISIBLE);
                tvDownloadNum.setText(String.valueOf(downLoadingSize));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here balances the registration in initView, so no events reach a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.iv_home_logo)
    protected void onHomeLogo(View view) {
        // Expanding brings the offset back to 0, which through the offset listener turns
        // pull-to-refresh back on.
        appBarLayout.setExpanded(true, true);
    }

    @OnClick(R.id.tv_main_search)
    protected void onSearch(View view) {
        initSearchDialog();
        searchDialog.show();
    }

    @OnClick(R.id.iv_home_download)
    protected void onDownload(View view) {
        DownloadActivity.start(getContext());
    }

    @OnClick(R.id.home_type_rem)
    protected void onTypeRem(View view) {
        tabLayout.setCurrentTab(0);
    }

    @OnClick(R.id.home_type_bt)
    protected void onTypeBT(View view) {
        tabLayout.setCurrentTab(1);
    }

    @OnClick(R.id.type_dis)
    protected void onTypeDis(View view) {
        tabLayout.setCurrentTab(2);
    }

    @OnClick(R.id.float_home)
    protected void onShare(View view) {
        ShareActivity.start(getActivity());
    }

    @Override
    public void showHomeList(BaseResult<List<HomeEntity>> result, int count, boolean loadMore) {

    }

    @Override
    public void showHomeHeader(HomeHeaderEntity homeHeaderEntity) {
        banners.clear();
        banners.addAll(homeHeaderEntity.banner);
        mHomeBanner.setPages(banners, new BannerHolderCreator() {
            @Override
            public BannerHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        mHomeBanner.start();
        tvSearch.setText(homeHeaderEntity.hot_search);
        ImageLoader.loadRoundedImageWithRadius(mContext, homeHeaderEntity.category_img.perfect, 10, typeRem);
        ImageLoader.loadRoundedImageWithRadius(mContext, homeHeaderEntity.category_img.bt, 10, typeBt);
        ImageLoader.loadImageWithListener(mContext, homeHeaderEntity.category_img.discount, typeDis, new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                if (UserUtils.isFirstOpen()) {
                    EventBus.getDefault().post(new Event.HomeLoadEnd());
                }
                return false;
            }
        });
    }

    /**
     * Pages come from the fragments list built in initView. FragmentPagerAdapter asks getItem only
     * when the child FragmentManager holds no fragment for a position yet.
     */
    final class CatalogPagerAdapter extends FragmentPagerAdapter {
        public CatalogPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
