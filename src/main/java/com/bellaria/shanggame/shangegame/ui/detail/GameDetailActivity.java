/*
 * Shows the detail screen for one game, picked by the "gameId" extra, and passes user actions to a
 * presenter whose results come back through the view callbacks. initView wires the listeners,
 * builds the three-page tab pager and ends by asking the presenter for the game detail.
 * showGameDetail then fills the header, the banner or video, the welfare, rebate and new-server
 * sections, and the download bar. Reservation, collection, share and gift data arrive later
 * through updateReserveState, showCollectResult, showShareInfo and showGameLink. EventBus is
 * registered in initView and unregistered in onDestroy, and a reservation change goes back to the
 * caller as an activity result on exit.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.DownloadGameInfo;
import com.bellaria.shanggame.shangegame.bean.ShareBean;
import com.bellaria.shanggame.shangegame.event.AddCommentEvent;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.event.SoftInputEvent;
import com.bellaria.shanggame.shangegame.net.bean.BindPhoneBean;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailBean;
import com.bellaria.shanggame.shangegame.net.bean.JzvdStdVolumeAfterFullscreen;
import com.bellaria.shanggame.shangegame.net.bean.RebateFromGameDetail;
import com.bellaria.shanggame.shangegame.ui.h5game.H5GameWebActivity;
import com.bellaria.shanggame.shangegame.ui.home.download.DownloadButtonHelper;
import com.bellaria.shanggame.shangegame.ui.login.BindPhoneActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.login.LoginType;
import com.bellaria.shanggame.shangegame.ui.me.ForRebateDetailActivity;
import com.bellaria.shanggame.shangegame.ui.me.ShareDialog;
import com.bellaria.shanggame.shangegame.ui.widget.AppBarOffsetListener;
import com.bellaria.shanggame.shangegame.ui.widget.NormalFragmentDialog;
import com.bellaria.shanggame.shangegame.ui.widget.ProgressButton;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerHolder;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerHolderCreator;
import com.bellaria.shanggame.shangegame.ui.widget.banner.BannerView;
import com.bellaria.shanggame.shangegame.utils.DisplayUtils;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.NetworkUtils;
import com.bellaria.shanggame.shangegame.utils.ScreenUtils;
import com.bellaria.shanggame.shangegame.utils.StarRatingUtils;
import com.bellaria.shanggame.shangegame.utils.StatusBarUtils;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view contract. mPresenter is cast to GameDetailPresenterImpl
 * throughout, so initPresenter must keep returning that type.
 */
public class GameDetailActivity extends BaseActivity implements GameDetailContract.GameDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_topic)
    AppBarLayout appBarLayout;
    /**
     * Not bound by annotation. It is assigned in initView with findViewById, before showGameDetail
     * can use it.
     */
    BannerView<String> banner;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.ivAva)
    ImageView ivAva;
    @BindView(R.id.llStars)
    LinearLayout llStars;
    @BindView(R.id.llBottomSave)
    LinearLayout llBottomSave;
    @BindView(R.id.llBottomShare)
    LinearLayout llBottomShare;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.tvScoreCount)
    TextView tvScoreCount;
    @BindView(R.id.ivShouchang)
    ImageView ivShouchang;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvDownloadCount)
    TextView tvDownLoad;
    @BindView(R.id.tvOpenH5Game)
    TextView tvOpenH5Game;
    @BindView(R.id.videoView)
    JzvdStdVolumeAfterFullscreen videoView;
    @BindView(R.id.videoRoot)
    RelativeLayout videoRoot;
    @BindView(R.id.belong_to_name)
    TextView belongName;
    @BindView(R.id.ll_belong_to)
    LinearLayout llBelong;
    @BindView(R.id.tvFuLiContent)
    TextView tvFuLiContent;
    @BindView(R.id.tvFanLiContent)
    TextView tvFanLiContent;

    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.pb_progress)
    ProgressButton pbButton;
    @BindView(R.id.btn_fanli)
    TextView btnFanli;

    @BindView(R.id.iv_fanli_detail)
    ImageView ivFanli;

    @BindView(R.id.ll_fuli)
    LinearLayout llFuli;
    @BindView(R.id.ll_fanli)
    LinearLayout llFanli;
    @BindView(R.id.tvZ)
    TextView tvZ;
    @BindView(R.id.tvZk)
    TextView tvZk;

    @BindView(R.id.tvTitleNewService)
    TextView tvTitleNewService;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.iv_service_more)
    ImageView ivServiceMore;
    @BindView(R.id.llContentNewService)
    LinearLayout llContentNewService;
    @BindView(R.id.tvFanLiTitle)
    TextView tvFanLiTitle;
    @BindView(R.id.tvTitleFuLi)
    TextView tvTitleFuli;
    @BindView(R.id.btnOrder)
    TextView btnOrder;
    @BindView(R.id.temp2)
    TextView tvTemp;
    @BindView(R.id.tvBottomSave)
    TextView tvBottomSave;
    @BindView(R.id.btnBottomInstall)
    TextView btnBottomInstall;
    @BindView(R.id.llContentFuli)
    LinearLayout llContentFuli;
    @BindView(R.id.llContentRebate)
    LinearLayout llContentRebate;
    @BindView(R.id.tvContentWelfareItem)
    TextView tvContentWelfareItem;
    /**
     * Holds one title per page. PageAdapter.getPageTitle indexes this array with the same
     * positions as fragments, so both must keep three entries in the same order.
     */
    String[] tabTitles = new String[]{"","",""};
    PageAdapter pagerAdapter;
    @BindView(R.id.iv_fuli_detail)
    ImageView ivFuli;
    @BindView(R.id.game_detail_rootview)
    LinearLayout rootView;
    private DetailFragment1 detailFragment1;
    /**
     * Filled by onActivityReenter and used once by the exit shared-element callback, which then
     * resets it to null.
     */
    Bundle sharedElementBundle;
    String gameId,gameName;
    private String benefitContent;
    String rebateContent;

    /**
     * Becomes true only after the presenter confirms a reservation change. Both back paths then
     * return RESULT_OK with the current reserveStatus.
     */
    private boolean hasPendingResult;
    /**
     * The values 1 and 0 are the two cases compared below, and the order button's label and
     * selected state both follow this value.
     */
    private int reserveStatus;
    /**
     * Copied from the detail response and then from each collect result. It is passed back to the
     * presenter so it knows which toggle to send.
     */
    private int collectStatus;

    private ServiceAdapter serviceAdapter;
    List<GameDetailBean.OtherBean.NewServerBean.ListBean> newServerList;
    private GameDetailBean.OtherBean.AsideBean.ShareInfoBean shareInfo;
    private String giftCount;
    private String scoreCount;
    private String commentCount;

    /**
     * False until the first global layout pass has sized the root view. After that, each pass
     * measures the soft keyboard instead.
     */
    private boolean keyboardListening;
    boolean h5Enabled;
    private String iconUrl;

    /**
     * Starts the screen without asking for a result. The back handlers still call setResult, which
     * the caller then ignores.
     */
    public static void start(Activity context, String gameId) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with request code 827, so the caller's onActivityResult can read the
     * "status" extra when a reservation was changed here.
     */
    public static void startForResult(Activity context, String gameId) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivityForResult(intent,827);
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_game_detail;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new GameDetailPresenterImpl();
    }

    private View decorView;

    /**
     * Runs after the layout is bound. The root view is first sized to the screen height minus the
     * status bar, and the global layout listener added at the end may resize it again on its first
     * pass. gameId is read here and handed to the presenter before getGameDetail is requested at
     * the end.
     */
    @Override
    public void initView() {
        decorView = getWindow().getDecorView();
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(this);
        params.height = ScreenUtils.getScreenHeight(this) - DisplayUtils.getStatusBarHeight(this);
        rootView.setLayoutParams(params);
        // On Android M and later, asks at runtime for the phone-state and storage permissions.
        // handleLoginState closes the app if the request is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions(this)
                    .request(requiredPermissions)
                    .subscribe(GameDetailActivity::handleLoginState);
        }
        // The guard stops a repeated registration of the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        gameId = getIntent().getStringExtra("gameId");
        isOrientation = false;
        pbButton.setmProgressTextSize(26);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                }
            });
        }

        // Sharing needs a stored token; without one the login screen opens instead. The share data
        // arrives in showShareInfo.
        llBottomShare.setOnClickListener(v->{
            if (!TextUtils.isEmpty(UserUtils.getToken())){
                ((GameDetailPresenterImpl) mPresenter).getShare();
            }else {
                LoginActivity.start(GameDetailActivity.this);
            }

        });
        banner = ((BannerView) findViewById(R.id.bannerView));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setStatusBarTransparent(this, false, false);
            StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
            StatusBarUtils.setLightStatusBar(true, this);
        }

        // The three pages are in a fixed order. Index 0 is the detail page whose screenshots feed
        // the shared-element transition. Index 1 is the page where the comment bar replaces the
        // download bar and whose tab shows the comment count. Index 2 is the page whose tab shows
        // the gift count.
        fragments = new ArrayList<>();
        detailFragment1 = DetailFragment1.newInstance(gameId);
        fragments.add(detailFragment1);
        DetailFragment2 fragment2 = DetailFragment2.newInstance(gameId);
        fragments.add(fragment2);
        DetailFragment3 fragment3 = DetailFragment3.newInstance(gameId);
        fragments.add(fragment3);
        tabLayout = ((SlidingTabLayout) findViewById(R.id.tabLayout));
        serviceAdapter = new ServiceAdapter(new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(serviceAdapter);
        // Tapping any row opens the same dialog as the more icon, with the full newServerList and
        // not only the two rows shown.
        serviceAdapter.setOnItemClickListener((adapter, view, position) ->
                new GameDetailDialog(this,
                        3,
                        rebateContent,gameId,gameName,newServerList).show());
        pagerAdapter = new PageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setSubTitleVisable(true);
        tabLayout.setViewPager(viewPager,tabTitles);
        ((GameDetailPresenterImpl) mPresenter).gameId = gameId;
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 swaps the download bar for the comment bar, and every other page shows
                // the download bar again.
                if (position == 1) {
                    rlDownload.setVisibility(View.GONE);
                    llComment.setVisibility(View.VISIBLE);
                } else {
                    rlDownload.setVisibility(View.VISIBLE);
                    llComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Uses the same result hand-off as onBackPressed, so leaving by the toolbar arrow also
        // reports a changed reservation.
        ivBack.setOnClickListener(v -> {
            if (hasPendingResult) {
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putInt("status", reserveStatus);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        });
        // Opens the rebate detail screen with the current game id and name. gameName stays null
        // until showGameDetail has run.
        tvContentWelfareItem.setOnClickListener(v->{
            RebateFromGameDetail bean= new RebateFromGameDetail();
            bean.gameId = gameId;
            bean.gameName = gameName;
            ForRebateDetailActivity.startWithGameDetail(GameDetailActivity.this, bean);
        });

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP_MR1){
            // Maps the returning shared element to the screenshot the other screen ended on. The
            // "index" extra picks that child of detailFragment1's screenshot container, and its
            // first child ImageView is registered under the index as its name. If the view is
            // missing, the maps stay empty and no element animates. Clearing sharedElementBundle
            // makes the mapping apply to one return only.
            setExitSharedElementCallback(new android.app.SharedElementCallback(){
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    if(sharedElementBundle!=null){
                        int index = sharedElementBundle.getInt("index",0);
                        sharedElements.clear();
                        names.clear();
                        ViewGroup itemView = (ViewGroup) detailFragment1.screenshotContainer.getChildAt(index);
                        ImageView currentView = itemView != null ? (ImageView) itemView.getChildAt(0) : null;
                        if(currentView!=null) {
                            sharedElements.put(String.valueOf(index), currentView);
                        }
                        sharedElementBundle = null;
                    }
                }
            });
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onOffsetUpdated(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the toolbar and title in over the first 400 px of collapse. The offset is
                // divided by 10 with integer division, then by 40, and rounded to two places to
                // give an alpha from 0 to 255. For example, -200 gives 20, then 0.50, then alpha
                // 127. An offset of -380 gives 38, then 0.95, then 242, which is above 240 and so
                // jumps straight to 255.
                if (Math.abs(verticalOffset) <= 400) {
                    Log.d("offset", "offset:" + verticalOffset);
                    int scaledOffset = Math.abs(verticalOffset / 10);
                    int result = (int) (new BigDecimal(scaledOffset / 40.0f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 255);
                    if (result > 240) {
                        result = 255;
                    }
                    if (toolbar != null)
                        toolbar.setBackgroundColor(Color.argb(result, 255, 255, 255));
                    if (tvTitle != null)
                        tvTitle.setTextColor(Color.argb(result, 0, 0, 0));
                    Log.d("result===", "result:" + result);
                } else if (Math.abs(verticalOffset) > 400) {
                    if (tvTitle != null)
                        tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    if (toolbar != null)
                        toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                }
            }

            @Override
            public void onStateChanged(int status) {

            }
        });
        // Sends the current collect status so the presenter can toggle it. The new state arrives
        // in showCollectResult.
        llBottomSave.setOnClickListener(v->{
            if (UserUtils.isLogin()) {
                int status = collectStatus;
                ((GameDetailPresenterImpl) mPresenter).collectGame(status);
            }else {
                LoginActivity.start(GameDetailActivity.this);
            }
        });
        // The dialog opens only when the expand icon is visible, which showGameDetail sets when
        // the welfare text needs more than two lines.
        llFuli.setOnClickListener(v->{
            if(ivFuli.getVisibility()==View.VISIBLE) {
                new GameDetailDialog(GameDetailActivity.this,
                        1, benefitContent,gameId,gameName,null).show();
            }
        });


        // Uses the same rule for rebate text: the dialog opens only when its expand icon was made
        // visible after layout.
        llFanli.setOnClickListener(v->{
            if(ivFanli.getVisibility()==View.VISIBLE) {
                new GameDetailDialog(GameDetailActivity.this,
                        2, rebateContent,gameId,gameName,null).show();
            }
        });
        // Passes newServerList, which stays null until a detail response with servers has arrived.
        ivServiceMore.setOnClickListener(v->{
                new GameDetailDialog(GameDetailActivity.this,
                        3, rebateContent,gameId,gameName,newServerList).show();
        });
        // Uses the same rebate-detail launch as the welfare item, here started from mContext.
        btnFanli.setOnClickListener(v->{
            RebateFromGameDetail bean= new RebateFromGameDetail();
            bean.gameId = gameId;
            bean.gameName = gameName;
            ForRebateDetailActivity.startWithGameDetail(mContext, bean);
        });
        ((GameDetailPresenterImpl)mPresenter).getGameDetail();
        tabLayout.getTabsContainer();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if(keyboardListening){
                // Keyboard height is the root height minus the bottom of the visible frame, and
                // the check runs on every layout pass. For example, a root of 1920 with a visible
                // bottom of 1920 gives 0, which is at most 480, so the event is posted. A 800 px
                // keyboard leaves a bottom of 1120, giving 800, which is over 480, so nothing is
                // posted.
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int hight = decorView.getRootView().getHeight() - r.bottom;
                int ripperStatus = decorView.getRootView().getHeight();
                LogUtils.d(hight + "");
                // the soft keyboard counts as hidden while it covers at most a quarter of the screen
                if (hight <= ripperStatus / 4) {
                    EventBus.getDefault().post(new SoftInputEvent(false));
                }
            }else {
                // first layout pass: size the root view, then start watching the keyboard
                if (StatusBarUtils.isFullScreen(mContext)) {
                    // In full-screen mode the status bar height is subtracted from the root
                    // height; otherwise the full screen height is used.
                    ViewGroup.LayoutParams params = rootView.getLayoutParams();
                    params.width = ScreenUtils.getScreenWidth(mContext);
                    params.height = ScreenUtils.getScreenHeight(mContext) - DisplayUtils.getStatusBarHeight(mContext);
                    rootView.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = rootView.getLayoutParams();
                    params.width = ScreenUtils.getScreenWidth(mContext);
                    params.height = ScreenUtils.getScreenHeight(mContext);
                    rootView.setLayoutParams(params);
                }
                keyboardListening = true;
            }
        }
    };
    /**
     * Writes into the tab's third child view, which must be a TextView. position indexes the tab
     * container the same way as fragments, so 1 is the comment tab and 2 is the gift tab.
     */
    private void setTabSubtitle(int position,String subTitle) {
        int i = position;
        ViewGroup tabsContainer = tabLayout.getTabsContainer();
        ViewGroup tabView = (ViewGroup) tabsContainer.getChildAt(i);
        ((TextView)tabView.getChildAt(2)).setText(subTitle);
    }

    /**
     * Asks for the gift count again each time the screen resumes. The answer arrives in
     * showGameLink.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((GameDetailPresenterImpl) mPresenter).getGiftNumRequest();
    }

    List<Fragment> fragments;

    /**
     * Presenter callback with the detail response. It reads the header, other and aside beans and
     * the nested welfare, rebate and new-server beans without null checks.
     */
    @Override
    public void showGameDetail(GameDetailBean bean) {
        reserveStatus = bean.getOther().getAside().getIs_reserve();
        // Reservation controls appear only while is_open_server is 0. The click handler reads the
        // reserveStatus field at click time, so it sends the value last set by updateReserveState
        // rather than the one from this response.
        if(bean.getOther().getAside().getIs_open_server()==0){
            btnOrder.setVisibility(View.VISIBLE);
            btnOrder.setText(bean.getOther().getAside().getIs_reserve() == 1 ? "" : "");
            tvTemp.setText("");
            btnOrder.setSelected(bean.getOther().getAside().getIs_reserve() == 0);
            btnOrder.setOnClickListener(v->{
                btnOrder.setText(reserveStatus == 1 ? "" : "");
                btnOrder.setVisibility(View.VISIBLE);
                ((GameDetailPresenterImpl)mPresenter).notice(reserveStatus, ""+gameId);
            });
        }else {
            btnOrder.setVisibility(View.GONE);
            tvTemp.setText("");
        }
        // h5Enabled mirrors the button's visibility, so the click listener is installed only for
        // games whose is_h5 is 1. Launching the web game also needs a stored token.
        tvOpenH5Game.setVisibility(bean.getOther().getAside().getIs_h5()==1? View.VISIBLE : View.GONE);
        h5Enabled = tvOpenH5Game.getVisibility()==View.VISIBLE;
        if(tvOpenH5Game.getVisibility()==View.VISIBLE)
        tvOpenH5Game.setSelected(h5Enabled);
        if(h5Enabled){
            tvOpenH5Game.setOnClickListener(v->{
                if (!TextUtils.isEmpty(UserUtils.getToken())) {
                    H5GameWebActivity.start(this, bean.getOther().getAside().getH5_game_url(), bean.getOther().getAside().getGame_id());
                } else {
                    LoginActivity.start(this);
                }
            });
        }
        // The game size is placed before a closing parenthesis in the download text; an empty size
        // leaves the text blank.
        if (!TextUtils.isEmpty(bean.getOther().getAside().getGame_size())){
            pbButton.setDownLoadText("" + bean.getOther().getAside().getGame_size() + ")");
        } else {
             pbButton.setDownLoadText("");
        }
        shareInfo = bean.getOther().getAside().getShare_info();
        giftCount = bean.getOther().getAside().getGift_cnt();
        // Sets the gift tab subtitle from this response; the request sent from onResume may
        // overwrite it later.
        setTabSubtitle(2,bean.getOther().getAside().getGift_cnt() + "");
        iconUrl = bean.getHeader().getIcon();
        tvTitle.setText(bean.getHeader().getGame_name());
        collectStatus = bean.getOther().getAside().getIs_collect();
        // Any nonzero is_collect counts as collected, both for the icon and for the save label's
        // color and text.
        ivShouchang.setSelected(bean.getOther().getAside().getIs_collect() == 0 ? false : true);
        tvBottomSave.setTextColor(bean.getOther().getAside().getIs_collect() == 0 ?
                getResources().getColor(R.color.color_light_gray):getResources().getColor(R.color.color_main));
        tvBottomSave.setText(bean.getOther().getAside().getIs_collect() == 0 ? "" : "");
        // The discount is compared as a string, so only exactly "10.0" hides the discount labels.
        // Any other value, including "10", is shown as text.
        if(bean.getHeader().getDiscount().equals("10.0")) {
            tvZk.setVisibility(View.GONE);
            tvZ.setVisibility(View.GONE);
        }else {
            tvZk.setVisibility(View.VISIBLE);
            tvZ.setVisibility(View.VISIBLE);
            tvZk.setText(bean.getHeader().getDiscount());
        }
        // "image" adverts use the banner when it has at least one page. Any other type plays the
        // advert URL as a video instead.
        if(bean.getHeader().getAdv().getType().equals("image")){
            if(bean.getHeader().getAdv().getBanner()!=null
                    &&bean.getHeader().getAdv().getBanner().size()!=0) {
                // Pages rotate every 5000 ms with a 500 ms animation. The banner is paused while
                // its pages are replaced and restarted below only when there is more than one
                // page; a single page also hides the indicator.
                banner.setDelayedTime(5000);
                banner.setIndicatorVisible(true);
                banner.setIndicatorAlign(BannerView.IndicatorAlign.CENTER);
                banner.pause();
                banner.setDuration(500);
                videoRoot.setVisibility(View.GONE);
                bannerImages.clear();
                bannerImages.addAll(bean.getHeader().getAdv().getBanner());
                banner.setPages(bannerImages,new BannerHolderCreator() {
                    @Override
                    public BannerHolder createViewHolder() {
                        return new BannerImageHolder();
                    }
                });
                banner.setVisibility(View.VISIBLE);
                bannerImages = new ArrayList<>();
                banner.setBannerPageClickListener(new BannerView.BannerClickListener() {
                    @Override
                    public void onPageClick(int position) {
                    }
                });
                if(bean.getHeader().getAdv().getBanner().size()>1){
                    banner.start();
                }else {
                    banner.getmIndicatorContainer().setVisibility(View.GONE);
                }
            }

        }else {
            // Without a network, the dialog lets the user choose to play anyway: its positive
            // button calls playVideo and the negative one just closes it. The dialog cannot be
            // closed by touching outside or by back.
            if (NetworkUtils.isNetworkAvailable(MyApp.getInstance())) {
                playVideo(bean.getHeader().getAdv().getUrl());
            }else {
                NormalFragmentDialog dialog = new NormalFragmentDialog();
                dialog.title = "";
                dialog.cancelOutside = false;
                dialog.cancelable = false;
                dialog.setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVideo(bean.getHeader().getAdv().getUrl());
                        dialog.dismiss();
                    }
                }).show(getSupportFragmentManager(), "");
            }
            // Mutes the player when its media interface already exists. The video area replaces
            // the banner either way.
            if (videoView.mediaInterface != null) videoView.mediaInterface.setVolume(0f, 0f);
            videoRoot.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        }
        GameDetailBean.HeaderBean header = bean.getHeader();
        gameName = header.getGame_name();
        tvGameName.setText(gameName);
        tvMark.setText(header.getScore());
        tvDownLoad.setText(bean.getHeader().getDow_num());
        StarRatingUtils.setRating(llStars,Float.valueOf(header.getScore()));
        tvSave.setText(bean.getHeader().getCollect_num());
        // scoreCount falls back to "0" when empty, but the label is set from the raw response
        // value.
        scoreCount = bean.getHeader().getScore_num();
        if(TextUtils.isEmpty(scoreCount))
            scoreCount = "0";
        tvScoreCount.setText(bean.getHeader().getScore_num() + "");
        tvSubTitle.setText(bean.getHeader().getFeatures());
        ImageLoader.loadImageWithError(mContext, bean.getHeader().getIcon(), ivAva);
        if (TextUtils.isEmpty(bean.getHeader().getProject_name())){
            llBelong.setVisibility(View.GONE);
        } else {
            llBelong.setVisibility(View.VISIBLE);
            belongName.setText(""+ bean.getHeader().getProject_name());
        }

        GameDetailBean.OtherBean.BenefitDecBean fuliBean = bean.getOther().getBenefit_dec();
        GameDetailBean.OtherBean.RebateDecBean fanliBean = bean.getOther().getRebate_dec();
        GameDetailBean.OtherBean.NewServerBean newServerBean = bean.getOther().getNew_server();
        // Welfare text is set first. If it needs more than two lines, the expand icon is shown,
        // the view is limited to two lines, and newlines are removed so the preview fills both
        // lines. benefitContent keeps the full text for the dialog.
        if(!TextUtils.isEmpty(fuliBean.getContent())) {
            tvTitleFuli.setText(fuliBean.getTitle());
            benefitContent = fuliBean.getContent();
            tvFuLiContent.setText(benefitContent);
            if(tvFuLiContent.getLineCount()>2) {
                ivFuli.setVisibility(View.VISIBLE);
                tvFuLiContent.setMaxLines(2);
                tvFuLiContent.setText(benefitContent.replace("\n",""));
            }else {
                ivFuli.setVisibility(View.GONE);
            }
            llContentFuli.setVisibility(View.VISIBLE);
        }else {
            llContentFuli.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(fanliBean.getContent())) {
            llContentRebate.setVisibility(View.VISIBLE);
            tvFanLiTitle.setText(fanliBean.getTitle());
            rebateContent = fanliBean.getContent();
            tvFanLiContent.setText(rebateContent);
            // Rebate text is measured in a one-shot layout listener that removes itself on its
            // first call, so getLineCount reflects the laid-out text. The same two-line rule and
            // newline removal apply, and rebateContent keeps the full text.
            tvFanLiContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tvFanLiContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if(tvFanLiContent.getLineCount()>2) {
                        ivFanli.setVisibility(View.VISIBLE);
                        tvFanLiContent.setMaxLines(2);
                        tvFanLiContent.setText(rebateContent.replace("\n",""));
                    }else {
                        ivFanli.setVisibility(View.GONE);
                    }
                }
            });

        }else {

            llContentRebate.setVisibility(View.GONE);
        }

        // Only the first two servers are shown inline. For example, five entries show entries 0
        // and 1, while newServerList keeps all five for the dialog.
        if(newServerBean.getList()==null||newServerBean.getList().size()==0){
            llContentNewService.setVisibility(View.GONE);
        }else {
            tvTitleNewService.setText(newServerBean.getTitle());
            newServerList = newServerBean.getList();
            List<GameDetailBean.OtherBean.NewServerBean.ListBean> tempList = new ArrayList<>();
            llContentNewService.setVisibility(View.VISIBLE);
            if(newServerBean.getList().size()>2)
            {
                tempList.add(newServerBean.getList().get(0));
                tempList.add(newServerBean.getList().get(1));
            }else
                tempList.addAll(newServerBean.getList());
            serviceAdapter.setNewData(tempList);
        }
        GameDetailBean.OtherBean.AsideBean otherBean = bean.getOther().getAside();
        // commentCount falls back to "0" for the event handler, while the tab subtitle gets the
        // raw value.
        commentCount = otherBean.getComment_cnt();
        if(TextUtils.isEmpty(commentCount))
            commentCount = "0";
        setTabSubtitle(1,otherBean.getComment_cnt());
        // When xia_status is 0, a plain install label with the game size is shown and the progress
        // button is hidden. Otherwise, a DownloadGameInfo built from the response is handed to
        // DownloadButtonHelper together with pbButton.
        if (bean.getOther().getAside().getXia_status() == 0) {
            btnBottomInstall.setVisibility(View.VISIBLE);
            btnBottomInstall.setText( bean.getOther().getAside().getGame_size());
            pbButton.setVisibility(View.GONE);
        } else {
            btnBottomInstall.setVisibility(View.GONE);
            pbButton.setVisibility(View.VISIBLE);
            DownloadGameInfo info = new DownloadGameInfo();
            info.game_id = bean.getOther().getAside().getGame_id();
            info.game_name = bean.getHeader().getGame_name();
            info.iconUrl = bean.getHeader().getIcon();
            info.game_url = bean.getOther().getAside().getDow_url();
            info.packageName = bean.getOther().getAside().getPack_name();
            new DownloadButtonHelper(mContext, pbButton, info);
        }

    }
    /**
     * Reused by each image-banner fill: it is cleared, filled, handed to the banner, then replaced
     * by a new list.
     */
    private List<String> bannerImages = new ArrayList<>();

    /**
     * Receives the combined result of the runtime permission request. RxPermissions emits true
     * only when every permission was granted, so any denial shows a toast and exits the app.
     */
    private static void handleLoginState(Boolean aBoolean) {
        if(!aBoolean){
            ToastUtils.showLong("");
            MyApp.getInstance().exitApp();
        }
    }

    /**
     * Turns off saved playback position, marks the mobile-data tip as already shown, and clicks
     * the start button so playback begins at once. The orientation settings are static on Jzvd, so
     * they apply to every player until onPause resets them.
     */
    private void playVideo(String url) {
        videoView.setVisibility(View.VISIBLE);
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        videoView.setUp(url, "", 0);
        videoView.startButton.performClick();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onStop() {
        super.onStop();
    }



    /**
     * Initialized with the instance, so it is ready before initView requests it.
     */
    private String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Jzvd.backPress returns true when the player used the press, for example to leave full
     * screen, and the activity then stays open. Otherwise a changed reservation is returned as
     * RESULT_OK with the "status" extra before finishing.
     */
    @Override
    public void onBackPressed() {
        if(Jzvd.backPress()){
            return;
        }
        if (hasPendingResult) {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putInt("status", reserveStatus);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else
            super.onBackPressed();
    }

    /**
     * Releases all players when the screen leaves the foreground and resets the full-screen
     * orientation to sensor-driven, undoing the landscape setting from playVideo.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    }

    /**
     * Presenter callback after a collect toggle. It stores the status for the next toggle and
     * updates the count and both save indicators with the same rule as showGameDetail.
     */
    @Override
    public void showCollectResult(int status, String count) {
        collectStatus = status;
        tvSave.setText(count);
        ivShouchang.setSelected(status == 0 ? false : true);
        tvBottomSave.setTextColor(status == 0 ?
                getResources().getColor(R.color.color_light_gray) :
                getResources().getColor(R.color.color_main));
        tvBottomSave.setText(status == 0 ? "" : "");
    }

    /**
     * Presenter callback for the gift count request sent from onResume.
     */
    @Override
    public void showGameLink(String giftNum) {
        setTabSubtitle(2,giftNum + "");
    }

    /**
     * Opens the share dialog in URL mode with the presenter's share data. The dialog closes itself
     * only when a share completes; error and cancel leave it open.
     */
    @Override
    public void showShareInfo(ShareBean bean) {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setShareData(bean,new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareDialog.dismiss();
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }
            @Override
            public void onCancel(Platform platform, int i) {
            }
        }, ShareDialog.MODE_URL);
        shareDialog.show(getSupportFragmentManager(),"");
    }


    /**
     * Presenter callback after a reservation request. Setting hasPendingResult makes both back
     * paths report the new status to the caller.
     */
    @Override
    public void updateReserveState(int reserveStatus) {
        this.reserveStatus = reserveStatus;
        btnOrder.setText(reserveStatus == 1 ? "" : "");
        btnOrder.setSelected(reserveStatus == 0);
        hasPendingResult = true;
    }

    /**
     * Presenter callback when collecting fails. The dialog's positive button opens the phone
     * binding screen with the stored account and token.
     */
    @Override
    public void showCollectError() {
        NormalFragmentDialog fragmentDialog = new NormalFragmentDialog();
        fragmentDialog.title = "";
        fragmentDialog.setNegativeButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fragmentDialog != null)
                    fragmentDialog.dismiss();
            }
        }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindPhoneBean bindPhoneBean = new BindPhoneBean();
                bindPhoneBean.account = UserUtils.getAccount();
                bindPhoneBean.token = UserUtils.getToken();
                BindPhoneActivity.start(GameDetailActivity.this, bindPhoneBean, LoginType.TYPE_LOGIN);
                if (fragmentDialog != null)
                    fragmentDialog.dismiss();
            }
        }).show(getSupportFragmentManager(), "");
    }

    /**
     * ButterKnife binds this to both the comment text and the comment bar. For a logged-in user,
     * an AddCommentEvent is posted for other subscribers to handle; otherwise a toast is shown and
     * the login screen opens.
     */
    @OnClick({R.id.tv_comment_view,R.id.ll_comment})
    protected void onComment(View v) {
        if(UserUtils.isLogin())
            EventBus.getDefault().post(new AddCommentEvent());
        else {
            ToastUtils.showShort("\u767b\u5f55\u540e\u624d\u53ef\u4ee5\u8bc4\u8bba\u54e6");
            LoginActivity.start(this);
        }
    }

    /**
     * Called when coming back from a screen started with a shared-element transition. It copies
     * the returned extras for the exit callback here and for detailFragment1's own reenter
     * handling.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        sharedElementBundle = new Bundle(data.getExtras());
        if(detailFragment1!=null)
            detailFragment1.reenterState = new Bundle(data.getExtras());
    }

    /**
     * Delivered on the main thread. It updates the cached score count and, when event.all is set,
     * the comment count shown in tab 1's subtitle. Parse failures for the comment count are caught
     * and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.GameDetailCommentRefresh event) {
        if(scoreCount!=null&&!scoreCount.contains("")) {
            int value = Integer.valueOf(scoreCount);
            value += 1;
            scoreCount = String.valueOf(value);
            tvScoreCount.setText(value + "");
        }
        if (event.all) {
            try {
                if (commentCount != null
                        &&!commentCount.contains("")) {
                    int value = Integer.valueOf(commentCount);
                    value++;
                    commentCount = String.valueOf(value);
                    setTabSubtitle(1, String.valueOf(value));
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Removes the global layout listener and unregisters from EventBus. The SDK check picks the
     * older removal method on Jelly Bean and below.
     */
    @Override
    public void onDestroy() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN){
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }else {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Renders each new-server row with its start time and server name. showGameDetail replaces its
     * data with at most two entries.
     */
    final class ServiceAdapter extends BaseQuickAdapter<GameDetailBean.OtherBean.NewServerBean.ListBean, BaseViewHolder> {
        public ServiceAdapter( @Nullable List<GameDetailBean.OtherBean.NewServerBean.ListBean> data) {
            super(R.layout.item_detail_new_service, data);
        }

        @Override
        public void convert(BaseViewHolder helper, GameDetailBean.OtherBean.NewServerBean.ListBean item) {
            helper.setText(R.id.tvTime,item.getStart_time());
            helper.setText(R.id.tvServiceName,item.getServer_name());
        }
    }
    /**
     * Serves the prebuilt fragments list by position. getCount comes from fragments and
     * getPageTitle from tabTitles, so the two must stay the same length.
     */
    final class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
