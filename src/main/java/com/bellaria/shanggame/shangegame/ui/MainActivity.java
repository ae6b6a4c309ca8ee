/*
 * Hosts five tab fragments in one container and, on creation, starts the splash, login or token
 * check, share-info and version requests through the presenter's callback classes. The bottom bar
 * and a FragmentController share tab positions 0–4: the bar's listener passes each position to
 * showFragment, which uses the same index order initFragments built. EventBus handlers switch
 * tabs, track a per-tab back-to-top flag behind homeTop, remember one pending APK install and show
 * a one-time guide. The bus and an install broadcast receiver are registered in initViewWithSave
 * and released in onDestroy. Banner taps come back through startWithGameDetail or startWithH5,
 * which relaunch this activity with an extra.
 */
package com.bellaria.shanggame.shangegame.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okserver.download.DownloadTask;
import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.FragmentController;
import com.bellaria.shanggame.shangegame.base.RxBus;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.SplashBannerBean;
import com.bellaria.shanggame.shangegame.event.BackTopEvent;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.event.EventUpdateApp;
import com.bellaria.shanggame.shangegame.event.InitApkFinishEvent;
import com.bellaria.shanggame.shangegame.event.InitShowEvent;
import com.bellaria.shanggame.shangegame.event.InstallEvent;
import com.bellaria.shanggame.shangegame.event.MoreServiceEvent;
import com.bellaria.shanggame.shangegame.event.ShowBackTopEvent;
import com.bellaria.shanggame.shangegame.event.ToDiscoveryFregmentEvent;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.AboutUsAndVersionCode;
import com.bellaria.shanggame.shangegame.receiver.InitApkBroadCastReceiver;
import com.bellaria.shanggame.shangegame.ui.config.DefaultConfig;
import com.bellaria.shanggame.shangegame.ui.detail.GameDetailActivity;
import com.bellaria.shanggame.shangegame.ui.discover.DiscoverFragment;
import com.bellaria.shanggame.shangegame.ui.home.NewHomeFragment;
import com.bellaria.shanggame.shangegame.ui.information.InformationFragment;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.me.MeFragment;
import com.bellaria.shanggame.shangegame.ui.newservice.NewServiceFragment;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.PixelUtils;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.umeng.message.UTrack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MainContract.View2 {

    /**
     * The five tab fragments stay null until initFragments runs; an early return in
     * initViewWithSave can leave them unset.
     */
    NewHomeFragment homeFragment;
    DiscoverFragment discoverFragment;
    NewServiceFragment newServiceFragment;
    InformationFragment informationFragment;
    MeFragment meFragment;
    private List<Fragment> fragments;
    private FragmentController fragmentController;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.bottomNav)
    BottomNavigationBar mNavigationBar;
    @BindView(R.id.ivBanner33)
    ImageView ivBanner;
    @BindView(R.id.tvTiaoguo)
    TextView tvTiaoguo;
    @BindView(R.id.home_top)
    TextView homeTop;
    @BindView(R.id.rlGuide)
    RelativeLayout rlGuide;
    /**
     * Hears package-added broadcasts; registered in initViewWithSave and unregistered in
     * onDestroy.
     */
    private InitApkBroadCastReceiver apkReceiver;
    /**
     * Task, package name and APK path from the latest InstallEvent; onApkFinish clears all three
     * once a matching package event arrives, and a newer InstallEvent overwrites them.
     */
    private DownloadTask pendingDownloadTask;
    private String pendingPackageName;
    private String pendingApkPath;
    /**
     * Last tab position reported by ShowBackTopEvent or InitShowEvent; a tap on homeTop posts it
     * in a BackTopEvent.
     */
    private int backTopPosition;
    /**
     * backTopVisible is the flag for the tab now shown; the four At fields remember it for
     * positions 1–4 so onInitShow can restore it, and position 0 has no slot of its own.
     */
    private boolean backTopVisible;
    private boolean backTopVisibleAt1;
    private boolean backTopVisibleAt2;
    private boolean backTopVisibleAt3;
    private boolean backTopVisibleAt4;

    //当前选中的Tab
    private int selectedTab;
    /**
     * Time in ms of the back press that showed the toast; zero before the first press.
     */
    private long lastBackPressTime;
    /**
     * Holds the overlay built by the latest showGuide.
     */
    private GuideOverlay guideOverlay;

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_main;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new MainPresenter();
    }

    @Override
    public final void onAboutUsLoaded(AboutUsAndVersionCode aboutController) {
        // Reposts the download link and update text as an EventUpdateApp on RxBus.
        RxBus.getInstance().post(new EventUpdateApp(aboutController.getApp_download(), aboutController.getApp_update_content()));

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //解析deeplink
        handleIntent(intent);
        // singleTask: the hops of startWithGameDetail / startWithH5 arrive here, over the tabs already built
        String fromBannerGameDetail = intent.getStringExtra(FROM_BANNER_KEY_GAME_DETAIL);
        String fromBannerH5 = intent.getStringExtra(FROM_BANNER_KEY_H5);
        // The game-detail extra wins when both are set; the H5 page gets the current token.
        if (!TextUtils.isEmpty(fromBannerGameDetail)) {
            GameDetailActivity.start(this, fromBannerGameDetail);
        } else if (!TextUtils.isEmpty(fromBannerH5)) {
            H5Activity.start(this, fromBannerH5, UserUtils.getToken());
        }
    }

    //解析deeplink
    private void handleIntent(Intent intent) {
        // handleIntent runs both on creation and from onNewIntent; a null intent, no data URI or
        // no gameid parameter does nothing.
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {

                // Example: a URI whose query holds gameid=42 starts GameDetailActivity with "42".
                String params = uri.getQueryParameter("gameid");
                if (params != null) {
                    GameDetailActivity.start(MainActivity.this, params);
                }

            }
        }
    }

    @Override
    public final void onLoginRequired() {
        // Opens the login screen when the presenter reports that sign-in is needed.
        LoginActivity.start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请求码827返回后重新初始化Fragment和底部导航
        if (requestCode == 827) {
            initFragments();
            initBottomNav();
        }
    }

    @Override
    public void initView() {
        homeTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position of the tab that last reported its back-to-top state.
                EventBus.getDefault().post(new BackTopEvent(backTopPosition));
            }
        });
    }

    @Override
    public void initViewWithSave(Bundle savedInstanceState) {
        super.initViewWithSave(savedInstanceState);

        //获取启动页图片
        MyApp app = MyApp.getInstance();
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        // doAfterNext runs after the SplashBannersResult subscriber has handled each response, so
        // showSplash reads app.splashBanners only once that subscriber has run.
        RetrofitManager.create(ApiService.class).getSplashImg(defaultParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterNext(result -> showSplash(app.splashBanners))
                .subscribe(new MyApp.SplashBannersResult(app), new MyApp.SplashBannersError(app));

        apkReceiver = new InitApkBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        // Package broadcasts carry a package: data URI, so without this data scheme the filter
        // would not match ACTION_PACKAGE_ADDED.
        filter.addDataScheme("package");
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        registerReceiver(apkReceiver, filter);

        // EventBus throws when one subscriber registers twice, so the check keeps a second pass
        // through here from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.registerAppUpdateEvent();
        //本地保存了账号和密码时登录，否则有token时校验token
        MainPresenter presenter = (MainPresenter) mPresenter;
        if (!TextUtils.isEmpty(UserUtils.getAccount()) && !TextUtils.isEmpty(UserUtils.getPassword())) {
            RetrofitManager.create(ApiService.class).userLogin(UserUtils.getAccount(), UserUtils.getPassword(), PhoneUtils.getDeviceId())
                    .compose(RxSchedulers.applySchedulers())
                    .compose(presenter.mView.bindToLife())
                    .subscribe(new MainPresenter.SilentLoginResult(presenter), new MainPresenter.LoginCheckError(presenter));
        } else if (!TextUtils.isEmpty(UserUtils.getToken())) {
            Map<String, String> tokenParam = NetDefaultParam.getDefaultParam();
            tokenParam.put("token", UserUtils.getToken());
            RetrofitManager.create(ApiService.class).checkToken(tokenParam)
                    .compose(RxSchedulers.applySchedulers())
                    .compose(presenter.mView.bindToLife())
                    .subscribe(new MainPresenter.TokenCheckResult(presenter), new MainPresenter.LoginCheckError(presenter));
        }
        // Share info is requested on every creation, whatever the login state.
        RetrofitManager.create(ApiService.class).getShareAppInfo()
                .compose(RxSchedulers.applySchedulers())
                .compose(presenter.mView.bindToLife())
                .subscribe(new MainPresenter.ShareInfoResult(presenter), new MainPresenter.ShareInfoError(presenter));
        handleIntent(getIntent());

        //版本更新
        int versionCode = com.blankj.utilcode.util.AppUtils.getAppVersionCode();
        Map<String, String> versionParam = NetDefaultParam.getDefaultParam();
        RetrofitManager.create(ApiService.class).getAppVersion(versionParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(presenter.mView.bindToLife())
                .subscribe(new MainPresenter.VersionCheckResult(presenter, versionCode), new MainPresenter.VersionCheckError(presenter));

        // A game-detail hop opens the detail for a result and returns early, so no fragments,
        // bottom bar or push alias are set up in that case; an H5 hop opens the page and still
        // builds the tabs beneath it.
        String fromBannerGameDetail = getIntent().getStringExtra(FROM_BANNER_KEY_GAME_DETAIL);
        String fromBannerH5 = getIntent().getStringExtra(FROM_BANNER_KEY_H5);
        boolean finish = false;
        if (!TextUtils.isEmpty(fromBannerGameDetail)) {
            GameDetailActivity.startForResult(this, fromBannerGameDetail);
            finish = true;
        } else if (!TextUtils.isEmpty(fromBannerH5)) {
            H5Activity.start(this, fromBannerH5, UserUtils.getToken());
        }
        if (finish) {
            return;
        }
        initFragments();
        initBottomNav();

        // Binds the saved account as a TYPE_ACCOUNT push alias; with no account no alias is sent.
        String alias = UserUtils.getAccount();
        if (!TextUtils.isEmpty(alias)) {
            UTrack mPushAgent = UTrack.getInstance(this);
            mPushAgent.addAlias(alias, "TYPE_ACCOUNT", new PushAliasCallback(this));
        }
    }

    /**
     * The first splash picture over the tabs: tvTiaoguo skips it, a tap opens its game (bind_id) or
     * its web page (url) through the banner hops.
     */
    private void showSplash(List<SplashBannerBean> banners) {
        // A null or empty list shows nothing, and only the first banner is ever used.
        if (banners == null || banners.isEmpty()) {
            return;
        }
        SplashBannerBean banner = banners.get(0);
        ImageLoader.loadImage(this, banner.data, ivBanner);
        // Skipping hides both the picture and the skip button; a tap on the picture runs the same
        // skip before opening its target.
        View.OnClickListener skip = v -> {
            ivBanner.setVisibility(View.GONE);
            tvTiaoguo.setVisibility(View.GONE);
        };
        tvTiaoguo.setOnClickListener(skip);
        ivBanner.setOnClickListener(v -> {
            skip.onClick(v);
            // bind_type "game" opens bind_id; otherwise a non-empty url opens the web page; with
            // neither the tap only hides the splash.
            if ("game".equals(banner.bind_type)) {
                startWithGameDetail(this, banner.bind_id);
            } else if (!TextUtils.isEmpty(banner.url)) {
                startWithH5(this, banner.url);
            }
        });
        ivBanner.setVisibility(View.VISIBLE);
        tvTiaoguo.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGuide(Event.HomeLoadEnd event) {
        // Runs when the home tab finishes loading; the flag is cleared before the overlay appears,
        // so the guide shows once, and leaving the home tab also clears it.
        if (UserUtils.isShowGuide()) {
            guideOverlay = new GuideOverlay();
            GuideOverlay overlay = guideOverlay;
            View guideView = rlGuide;
            overlay.rootView = guideView;
            LinearLayout step1 = guideView.findViewById(R.id.lll1);
            LinearLayout step2 = guideView.findViewById(R.id.lll2);
            LinearLayout step3 = guideView.findViewById(R.id.lll3);
            // The ivIknow button hands the three step layouts and the root view to NextStepClick.
            guideView.findViewById(R.id.ivIknow).setOnClickListener(new GuideOverlay.NextStepClick(overlay, step1, step2, step3, guideView));
            UserUtils.setShowGuide(Boolean.FALSE);
            guideOverlay.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBackTop(ShowBackTopEvent event) {
        // Example: position 2 with isShow true sets backTopVisibleAt2 and shows homeTop; position
        // 0 or above 4 updates only backTopVisible and the button.
        backTopPosition = event.position;
        if (backTopPosition == 1) {
            backTopVisibleAt1 = event.isShow;
        } else if (backTopPosition == 2) {
            backTopVisibleAt2 = event.isShow;
        } else if (backTopPosition == 3) {
            backTopVisibleAt3 = event.isShow;
        } else if (backTopPosition == 4) {
            backTopVisibleAt4 = event.isShow;
        }
        backTopVisible = event.isShow;
        if (event.isShow) {
            homeTop.setVisibility(View.VISIBLE);
        } else {
            homeTop.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitShow(InitShowEvent event) {
        // Positions 1–4 restore their remembered flag; any other position changes only
        // backTopPosition and leaves the button as it was.
        backTopPosition = event.position;
        if (event.position == 1) {
            backTopVisible = backTopVisibleAt1;
            homeTop.setVisibility(backTopVisible ? View.VISIBLE : View.GONE);
        } else if (event.position == 2) {
            backTopVisible = backTopVisibleAt2;
            homeTop.setVisibility(backTopVisible ? View.VISIBLE : View.GONE);
        } else if (event.position == 3) {
            backTopVisible = backTopVisibleAt3;
            homeTop.setVisibility(backTopVisible ? View.VISIBLE : View.GONE);
        } else if (event.position == 4) {
            backTopVisible = backTopVisibleAt4;
            homeTop.setVisibility(backTopVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A plain launch with no banner extras.
     */
    public static void start(Activity from) {
        Intent intent = new Intent(from, MainActivity.class);
        from.startActivity(intent);
    }

    private static final String FROM_BANNER_KEY_GAME_DETAIL = "FROM_BANNER_KEY_GAME_DETAIL";
    private static final String FROM_BANNER_KEY_H5 = "FROM_BANNER_KEY_H5";

    /**
     * overridePendingTransition(0, 0) drops the animation of the hop; the extra is read in
     * initViewWithSave or onNewIntent.
     */
    public static void startWithGameDetail(Activity from, String gameId) {
        Intent intent = new Intent(from, MainActivity.class);
        intent.putExtra(FROM_BANNER_KEY_GAME_DETAIL, gameId);
        from.startActivity(intent);
        from.overridePendingTransition(0, 0);
    }

    public static void startWithH5(Activity from, String url) {
        Intent intent = new Intent(from, MainActivity.class);
        intent.putExtra(FROM_BANNER_KEY_H5, url);
        from.startActivity(intent);
        from.overridePendingTransition(0, 0);
    }

    @SuppressLint("CheckResult")
    private void initBottomNav() {
        // Library settings made before the tabs are added. They must be set before bar.initialise()
        // initialises the bar.
        mNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        mNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        mNavigationBar.setAutoHideEnabled(false);
        // Items are added as positions 0–4, which must match the fragment order in initFragments
        // because the listener passes the position to showFragment.
        BottomNavigationBar bar = mNavigationBar.addItem(createTab(R.drawable.ic_home, R.drawable.ic_home_selector, R.string.home))
                .addItem(createTab(R.drawable.ic_category, R.drawable.ic_category_selector, R.string.discover))
                .addItem(createTab(R.drawable.ic_new_service, R.drawable.ic_new_service_selector, R.string.newserver1))
                .addItem(createTab(R.drawable.ic_info, R.drawable.ic_info_selector, R.string.inforim))
                .addItem(createTab(R.drawable.ic_me, R.drawable.ic_me_selector, R.string.me));
        // Position 0 matches showFragment(0) in initFragments.
        bar.setFirstSelectedPosition(0);
        bar.initialise();

        // Tab 0 restores the home tab's back-to-top state; every other tab hides homeTop and
        // clears the show-guide flag. selectTab calls from the EventBus handlers also arrive here.
        mNavigationBar.setTabSelectedListener(new BottomNavigationBar.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                super.onTabSelected(position);
                selectedTab = position;
                switch (position) {
                    case 0:
                        fragmentController.showFragment(0);
                        homeTop.setVisibility(backTopVisible ? View.VISIBLE : View.GONE);
                        break;
                    case 1:
                        fragmentController.showFragment(1);
                        UserUtils.setShowGuide(Boolean.FALSE);
                        homeTop.setVisibility(View.GONE);
                        break;
                    case 2:
                        fragmentController.showFragment(2);
                        UserUtils.setShowGuide(Boolean.FALSE);
                        homeTop.setVisibility(View.GONE);
                        break;
                    case 3:
                        fragmentController.showFragment(3);
                        UserUtils.setShowGuide(Boolean.FALSE);
                        homeTop.setVisibility(View.GONE);
                        break;
                    case 4:
                        fragmentController.showFragment(4);
                        UserUtils.setShowGuide(Boolean.FALSE);
                        homeTop.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        // This restyles each tab view after bar.initialise() has created them. A tab is 56dp tall, its
        // title is 10dp with 9dp bottom padding, and its icon is 28dp placed at the bottom with a
        // 9dp top margin.
        LinearLayout tabContainer = (LinearLayout) mNavigationBar.findViewById(R.id.bottom_navigation_bar_item_container);
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View tab = tabContainer.getChildAt(i);

            // Each tab container is 56dp tall with 12dp side padding and none above or below.
            FrameLayout.LayoutParams container = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, PixelUtils.dpToPx(56));
            FrameLayout fixedContainer = tab.findViewById(R.id.fixed_bottom_navigation_container);
            fixedContainer.setLayoutParams(container);
            fixedContainer.setPadding(PixelUtils.dpToPx(12), PixelUtils.dpToPx(0), PixelUtils.dpToPx(12), PixelUtils.dpToPx(0));
            TextView title = tab.findViewById(R.id.fixed_bottom_navigation_title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            title.setIncludeFontPadding(false);
            title.setPadding(0, 0, 0, PixelUtils.dpToPx(9));
            ImageView icon = tab.findViewById(R.id.fixed_bottom_navigation_icon);
            // dp2px and dpToPx both convert dp; the icon's bottom margin of 1 is raw pixels, not
            // dp.
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(this, 28), ScreenUtils.dp2px(this, 28));
            iconParams.setMargins(0, PixelUtils.dpToPx(9), 0, 1);
            iconParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            icon.setLayoutParams(iconParams);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApkFinish(InitApkFinishEvent event) {
        // Acts only with a pending name and auto-delete on. contains is a substring test, so a
        // pending com.a.b matches an event name of com.a.b and also com.a.bc. The pending fields
        // are cleared before the null check, so a match with no task still ends the pending
        // install.
        if (!TextUtils.isEmpty(pendingPackageName) && UserUtils.isAutoDeleteApk()) {
            if (event.getPackagename().contains(pendingPackageName)) {
                pendingPackageName = "";
                pendingApkPath = "";
                if (pendingDownloadTask == null) {
                    return;
                }
                // remove(true) drops the download task and also deletes its downloaded file; the
                // listener kept under the task's progress tag is then unregistered.
                pendingDownloadTask.remove(true);
                pendingDownloadTask.unRegister(pendingDownloadTask.progress.tag);
                pendingDownloadTask = null;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void installAPK(InstallEvent event) {
        if (event == null) {
            return;
        }
        // Only one install is pending at a time; a new event replaces the previous one.
        pendingPackageName = event.getPackageName();
        pendingApkPath = event.getApkPath();
        pendingDownloadTask = event.getTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNewsFragment(DefaultConfig event) {
        // selectTab runs the tab listener, which shows fragment 3.
        mNavigationBar.selectTab(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toDiscoveryFragment(ToDiscoveryFregmentEvent event) {
        // discoverFragment is created by initFragments. If the activity returned early for a game
        // detail, this field is still null and there are no tabs to switch to.
        if (discoverFragment == null) {
            return;
        }
        mNavigationBar.selectTab(1);
        // the tab's view (and its viewPager) exists only once its transaction has run
        getSupportFragmentManager().executePendingTransactions();
        discoverFragment.viewPager.setCurrentItem(event.page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toServiceFragment(MoreServiceEvent event) {
        mNavigationBar.selectTab(2);
        // the tab's view (and its viewPager) exists only once its transaction has run
        getSupportFragmentManager().executePendingTransactions();
        newServiceFragment.viewPager.setCurrentItem(event.type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNewsFragment(Event.BackToMeFragment event) {
        mNavigationBar.selectTab(4);
    }

    private BottomNavigationItem createTab(int icon, int selectedIcon, int title) {
        // selectedIcon is the active icon and icon the inactive one; every tab uses the same
        // active colour.
        BottomNavigationItem item = new BottomNavigationItem(selectedIcon, getString(title))
                .setInactiveIconResource(icon);
        item.setActiveColorResource(R.color.title_bottom_selected);
        return item;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the receiver and the bus here stops broadcasts and events from reaching a
        // destroyed activity.
        if (apkReceiver != null) {
            unregisterReceiver(apkReceiver);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //两秒内连按两次返回键退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with the last press at 0, a press at 5000 is more than 2000 later, so it
            // shows the toast and records 5000; a press at 6500 is 1500 later, so it stores
            // isLogin false and exits. Returning true consumes the back key, so the default back
            // handling never finishes the activity.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showShort("");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                SPUtils.getInstance().put("isLogin", false);
                MyApp.getInstance().exitApp();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    private void initFragments() {
        // A new list is built on each call, but a fragment is created and added only when its
        // field is null; on a first call the order home, discover, new service, information, me
        // gives positions 0–4.
        fragments = new ArrayList<>();
        if (homeFragment == null) {
            homeFragment = new NewHomeFragment();
            fragments.add(homeFragment);
        }
        if (discoverFragment == null) {
            discoverFragment = new DiscoverFragment();
            fragments.add(discoverFragment);
        }
        if (newServiceFragment == null) {
            newServiceFragment = new NewServiceFragment();
            fragments.add(newServiceFragment);
        }
        if (informationFragment == null) {
            informationFragment = new InformationFragment();
            fragments.add(informationFragment);
        }
        if (meFragment == null) {
            meFragment = new MeFragment();
            fragments.add(meFragment);
        }
        fragmentController = new FragmentController(this, R.id.fl_content, fragments);
        fragmentController.showFragment(0);
    }

    /**
     * Receives the result of the push alias binding and only logs it.
     */
    static final class PushAliasCallback implements UTrack.ICallBack {
        final MainActivity mainActivity;

        PushAliasCallback(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public final void onMessage(boolean isSuccess, String message) {
            if(isSuccess){
                Log.d("友盟","绑定alisa成功,msg:"+message);
            }else {
                Log.d("友盟","绑定alisa失败,msg:"+message);
            }
        }
    }

}
