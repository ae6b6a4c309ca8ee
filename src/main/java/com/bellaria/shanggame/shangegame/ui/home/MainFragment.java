/*
 * Builds the home screen: a header with a rotating banner, search text, category icons and a
 * download badge, plus three catalog pages under a sliding tab strip. initView registers the
 * fragment on the default EventBus, wires the app-bar, pull-to-refresh and banner listeners,
 * builds the pager, then asks the HomePresenter for header data. That data returns through
 * showHomeHeader, which fills the banner list, the search hint and the category icons. Collapsing
 * the app bar fades in the toolbar and swaps icons through searchHintShown, while the download
 * badge is recounted on resume and on each DownloadEvent.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.bellaria.shanggame.shangegame.ui.InnerWebViewActivity;
import com.bellaria.shanggame.shangegame.ui.common.BannerViewHolder;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.home.download.DownloadActivity;
import com.bellaria.shanggame.shangegame.ui.home.search.SearchDialog;
import com.bellaria.shanggame.shangegame.ui.me.ShareActivity;
import com.bellaria.shanggame.shangegame.ui.widget.MySwipeRefreshLayout;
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

/**
 * Description: APP 首页
 */
public class MainFragment extends BaseFragment implements HomeContract.HomeContractView {
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.download_ing_num)
    TextView tvDownloadNum;
    @BindView(R.id.tv_main_search)
    TextView tvSearch;
    @BindView(R.id.iv_home_download)
    ImageView ivDownload;
    @BindView(R.id.main_refresh)
    MySwipeRefreshLayout refreshLayout;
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

    //  首页分类图标
    @BindView(R.id.home_type_rem)
    ImageView typeRem;
    @BindView(R.id.home_type_bt)
    ImageView typeBt;
    @BindView(R.id.type_dis)
    ImageView typeDis;


    private SearchDialog searchDialog;

    /**
     * Tab labels from the home_game_catalog array, given to the tab strip together with the pager
     * that holds the fragments list.
     */
    private String[] catalogTitles;
    /**
     * Holds the three catalog pages in tab order; index 0, 1 and 2 are also what the category icon
     * clicks select, and PullToRefresh turns the current index into the page's game_key by adding
     * one.
     */
    private List<BaseFragment> fragments;
    /**
     * Backing list for the banner pages; BannerClick looks up the clicked item by page position in
     * this same list.
     */
    List<BannerEntity> banners;
    /**
     * True while the collapsed look (dark search icon, text colour and download icon) is applied,
     * so ToolbarFade swaps resources once per crossing of the 0.9 threshold, not on every offset
     * change.
     */
    boolean searchHintShown;

    @Override
    public int getFragmentLayoutID() {
        return R.layout.home_main_frag;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new HomePresenter();
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // initView on the same instance from failing; onDestroy undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        appBarLayout.addOnOffsetChangedListener(new ToolbarFade(this));
        //  设置 onRefresh 监听
        refreshLayout.setOnRefreshListener(new PullToRefresh(this));

        //  设置 banner
        banners = new ArrayList<>();
        mHomeBanner.setDelayedTime(5000);
        mHomeBanner.setIndicatorVisible(true);
        mHomeBanner.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
        mHomeBanner.applyIndicatorAlign();
        mHomeBanner.setDuration(500);
        // Delay, indicator and duration settings come first, then the click listener; the pages
        // themselves are only supplied later by showHomeHeader.
        mHomeBanner.setBannerPageClickListener(new BannerClick(this));

        fragments = new ArrayList<>();
        // Each catalog page gets a 1-based "game_key": 1, 2 and 3 in tab order, the same numbers
        // PullToRefresh sends as the current page index plus one.
        CatalogFragment perFragment = new CatalogFragment();
        Bundle bundlePer = new Bundle();
        bundlePer.putInt("game_key", 1);
        perFragment.setArguments(bundlePer);

        CatalogFragment btFragment = new CatalogFragment();
        Bundle bundleBT = new Bundle();
        bundleBT.putInt("game_key", 2);
        btFragment.setArguments(bundleBT);

        CatalogFragment disFragment = new CatalogFragment();
        Bundle bundleDis = new Bundle();
        bundleDis.putInt("game_key", 3);
        disFragment.setArguments(bundleDis);


        fragments.add(perFragment);
        fragments.add(btFragment);
        fragments.add(disFragment);

        HomePagerAdapter pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        vpContainer.setAdapter(pagerAdapter);
        // A limit of 3 with only three pages keeps every catalog fragment alive, so switching tabs
        // does not rebuild them.
        vpContainer.setOffscreenPageLimit(3);
        vpContainer.setCurrentItem(0);
        vpContainer.addOnPageChangeListener(new CatalogPageChange(this));
        //  设置 TabLayout
        catalogTitles = getActivity().getResources().getStringArray(R.array.home_game_catalog);
        tabLayout.setViewPager(vpContainer, catalogTitles);
        tabLayout.setIndicatorWidth(80.0f);
        // Creates a first dialog up front; onSearch replaces it with a new one on each tap.
        createSearchDialog();
        ((HomePresenter) mPresenter).loadHeader();
    }

    private void createSearchDialog() {
        searchDialog = new SearchDialog(getActivity());
    }


    /**
     * Serves pages straight from the fragments list; FragmentPagerAdapter reuses fragments it
     * already added to the child manager, so getItem only runs the first time a position is shown.
     */
    final class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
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


    /**
     * Keeps the RGB channels and multiplies the existing alpha by the factor, truncating. Example:
     * opaque white 0xFFFFFFFF with 0.5 gives (int)(255 * 0.5) = 127, so 0x7FFFFFFF.
     */
    public static int applyAlpha(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb((int) (Color.alpha(color) * alpha), red, green, blue);
    }

    /**
     * Runs on the main thread. The null check covers events that arrive after the bound views were
     * cleared, since the subscription lasts until onDestroy. A count of 0 hides the badge;
     * otherwise the badge shows the number of restored downloading tasks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(DownloadEvent event) {
        if (tvDownloadNum != null) {
            int size = OkDownload.restore(DownloadManager.getInstance().getDownloading()).size();
            if (size == 0) {
                tvDownloadNum.setVisibility(View.GONE);
            } else {
                tvDownloadNum.setVisibility(View.VISIBLE);
                tvDownloadNum.setText(String.valueOf(size));
            }
        }
    }

    /**
     * Stops the spinner only for events whose refresh flag is true; the event this fragment posts
     * itself in PullToRefresh carries false, so it does not end its own refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFinish(HomeRefreshEvent event) {
        if (refreshLayout != null && event.getRefresh()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //  获取下载数量
        if (tvDownloadNum != null) {
            int size = OkDownload.restore(DownloadManager.getInstance().getDownloading()).size();
            if (size == 0) {
                tvDownloadNum.setVisibility(View.GONE);
            } else {
                tvDownloadNum.setVisibility(View.VISIBLE);
                tvDownloadNum.setText(String.valueOf(size));
            }
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_home_logo)
    protected void onHomeLogo(View view) {
        // Expands the app bar with animation, scrolling the banner header back into view.
        appBarLayout.setExpanded(true, true);
    }

    @OnClick(R.id.tv_main_search)
    protected void onSearch(View view) {
        // A new dialog is built on every tap, replacing the previous instance.
        createSearchDialog();
        searchDialog.show();
    }

    @OnClick(R.id.iv_home_download)
    protected void onDownload(View view) {
        DownloadActivity.start(getContext());
    }

    @OnClick(R.id.home_type_rem)
    protected void onTypeRem(View view) {
        // Tab indices 0, 1 and 2 match the order pages were added to fragments.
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
    public void showHomeList(BaseResult<List<HomeEntity>> list, int category, boolean refresh) {

    }

    @Override
    public void showHomeHeader(HomeHeaderEntity headerEntity) {
        // Clearing and refilling the same list, rather than appending, keeps the banner from
        // repeating pages after a refresh. BannerClick also stays indexed to the pages shown.
        banners.clear();
        banners.addAll(headerEntity.banner);
        mHomeBanner.setPages(banners, new BannerHolderCreator() {
            @Override
            public BannerHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Auto-rotation is started only after the pages are set.
        mHomeBanner.start();
        tvSearch.setText(headerEntity.hot_search);
        ImageLoader.loadImageWithCrop(mContext, headerEntity.category_img.perfect, 10, typeRem);
        ImageLoader.loadImageWithCrop(mContext, headerEntity.category_img.bt, 10, typeBt);
        // When the discount icon finishes loading, HomeLoadEnd is posted if UserUtils allows it.
        // Returning false from both callbacks lets Glide go on to set the image or handle the
        // failure as usual.
        ImageLoader.loadImageWithListener(mContext, headerEntity.category_img.discount, typeDis, new RequestListener() {
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                if (UserUtils.shouldNotifyHomeLoaded()) {
                    EventBus.getDefault().post(new Event.HomeLoadEnd());
                }
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }
        });


    }


    /**
     * AppBarLayout reports 0 when fully expanded and negative offsets as it collapses. With r =
     * |offset| / totalScrollRange, the toolbar is hidden at r = 0 and its white background gets
     * alpha scaled by r. Example: range 400, offset -200 gives r = 0.5, so white at alpha 127.
     * From offset -360 (r = 0.9) the dark search icon, text colour and download icon are applied;
     * below 0.9 the white ones return.
     */
    static final class ToolbarFade implements AppBarLayout.OnOffsetChangedListener {

        final MainFragment mainFragment;

        ToolbarFade(MainFragment mainFragment) {
            this.mainFragment = mainFragment;
        }

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset == 0) {
                this.mainFragment.toolbar.setVisibility(View.INVISIBLE);
            } else if (this.mainFragment.toolbar.getVisibility() == View.INVISIBLE) {
                this.mainFragment.toolbar.setVisibility(View.VISIBLE);
            }
            this.mainFragment.toolbar.setBackgroundColor(MainFragment.applyAlpha(this.mainFragment.getResources().getColor(R.color.colorWhite), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
            if (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange() >= 0.9 && !this.mainFragment.searchHintShown) {
                this.mainFragment.searchHintShown = true;
                Drawable d1 = this.mainFragment.mContext.getResources().getDrawable(R.drawable.icon_search_hint);
                // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are
                // set to the drawable's minimum size first.
                d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                this.mainFragment.tvSearch.setCompoundDrawables(d1, null, null, null);
                this.mainFragment.tvSearch.setTextColor(this.mainFragment.mContext.getResources().getColor(R.color.easy_color_text));
                this.mainFragment.ivDownload.setImageResource(R.drawable.icon_download_dark);
            } else if (Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange() < 0.9 && this.mainFragment.searchHintShown) {
                this.mainFragment.searchHintShown = false;
                Drawable d1 = this.mainFragment.mContext.getResources().getDrawable(R.drawable.icon_home_search_white);
                d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                this.mainFragment.tvSearch.setCompoundDrawables(d1, null, null, null);
                this.mainFragment.tvSearch.setTextColor(this.mainFragment.mContext.getResources().getColor(R.color.colorWhite));
                this.mainFragment.ivDownload.setImageResource(R.drawable.icon_download);
            }
            // The enabled state is left alone during an active refresh so the spinner is not cut
            // off. Otherwise pull-to-refresh works only when fully expanded (offset 0), and a drag
            // on a collapsed bar scrolls instead.
            if (!this.mainFragment.refreshLayout.isRefreshing()) {
                if (verticalOffset >= 0) {
                    this.mainFragment.refreshLayout.setEnabled(true);
                } else {
                    this.mainFragment.refreshLayout.setEnabled(false);
                }
            }
        }
    }

    /**
     * Reloads the header through the presenter and posts a HomeRefreshEvent for the visible page.
     * Example: page index 1 gives key 2, the game_key of the second catalog fragment, with refresh
     * false.
     */
    static final class PullToRefresh implements SwipeRefreshLayout.OnRefreshListener {

        final MainFragment mainFragment;

        PullToRefresh(MainFragment mainFragment) {
            this.mainFragment = mainFragment;
        }

        @Override
        public final void onRefresh() {
            ((HomePresenter) this.mainFragment.mPresenter).loadHeader();
            EventBus.getDefault().post(new HomeRefreshEvent(this.mainFragment.vpContainer.getCurrentItem() + 1, false));
        }

    }

    static final class BannerClick implements BannerView.BannerClickListener {
        final MainFragment mainFragment;

        BannerClick(MainFragment mainFragment) {
            this.mainFragment = mainFragment;
        }

        @Override
        public final void onPageClick(int position) {
            // Position indexes banners, which showHomeHeader filled with the same items given to
            // the banner view; null entries are skipped.
            BannerEntity item = this.mainFragment.banners.get(position);
            if (item == null) {
                return;
            }
            // The four bind_type values are distinct, so at most one branch runs. "game" opens the
            // detail screen by bind_id, "article" opens the H5 page with the url and the user
            // token, and "webview" opens the in-app web view. "browser" sends an ACTION_VIEW
            // intent for the url, and any other type does nothing.
            if (item.bind_type.equals("game")) {
                GameDetailActivity.start(this.mainFragment.getActivity(), item.bind_id);
            }
            if (item.bind_type.equals("article")) {
                H5Activity.start(this.mainFragment.getActivity(), item.url, UserUtils.getToken());
            }
            if (item.bind_type.equals("webview")) {
                InnerWebViewActivity.start(this.mainFragment.mActivity, item.url);
            }
            if (item.bind_type.equals("browser")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(item.url));
                this.mainFragment.startActivity(intent);
            }
        }
    }

    static final class CatalogPageChange extends ViewPager.SimpleOnPageChangeListener {
        final MainFragment mainFragment;

        CatalogPageChange(MainFragment mainFragment) {
            this.mainFragment = mainFragment;
        }

        @Override
        public final void onPageSelected(int position) {
            super.onPageSelected(position);
        }
    }

}
