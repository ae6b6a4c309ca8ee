/*
 * Shows the user's "me" tab: avatar, name, points, balance, game count, a sign-in button and an
 * eleven-item grid of shortcuts that each open another screen. ButterKnife binds the views and
 * initView wires them; requests go through the presenter from initPresenter, cast to
 * UserInfoPresenter at each call. The SignView callbacks fill in counters, sign state, the sign-in
 * list dialog and the rebate badge. Login, logout and message-dot changes arrive as EventBus
 * events, with registration in onStart and removal in onDestroy. User info is reloaded on every
 * resume and every time the fragment is shown again.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseFragment;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.NoLoginInfo;
import com.bellaria.shanggame.shangegame.bean.SignListBean;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.me.benifitcenter.BenifitCenterActivity;
import com.bellaria.shanggame.shangegame.ui.me.myappointment.OpenServiceTipActivity;
import com.bellaria.shanggame.shangegame.ui.me.personal.PersonalActivity;
import com.bellaria.shanggame.shangegame.ui.message.MessageActivity;
import com.bellaria.shanggame.shangegame.ui.widget.SignFragmentDialog;
import com.bellaria.shanggame.shangegame.ui.widget.SpringScrollView;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener only for the "my games" row; the other views get lambdas in
 * initView. mPresenter is declared as the base presenter type, so each presenter call casts it to
 * UserInfoPresenter.
 */
public class MeFragment extends BaseFragment<BaseContract.BasePresenter> implements View.OnClickListener,SignContract.SignView {
    @BindView(R.id.ivAva)
    ImageView ivAva;
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.myGrid)
    GridView myGrid;

    @BindView(R.id.tvMyInteger)
    TextView tvMyInteger;
    @BindView(R.id.tvMyGameCount)
    TextView tvMyGameCount;
    @BindView(R.id.tvBelance)
    TextView tvBelance;

    @BindView(R.id.ivBanner)
    ImageView ivBanner;
    /**
     * Raw list of maps with keys "img" (drawable id) and "text" (label), in the same order as the
     * grid's click switch.
     */
    private List gridData;
    @BindView(R.id.llInteger)
    LinearLayout llInteger;

    @BindView(R.id.ivPiont)
    ImageView ivPiont;

    @BindView(R.id.ic_2)
    ImageView ivCode;

    @BindView(R.id.llRecharge)
    LinearLayout llRecharge;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.msgTitle)
    RelativeLayout msgTitle;
    @BindView(R.id.itemMyGame)
    LinearLayout itemMyGame;
    private SimpleAdapter gridAdapter;

    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.redV)
    View redV;
    @BindView(R.id.scrollview)
    SpringScrollView scrollview;
    /**
     * Kept after showSignList so showMessage can mark the dialog signed and close it; stays null
     * until a sign list has been shown.
     */
    private SignFragmentDialog signDialog;
    @SuppressLint("CheckResult")
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // A stored flag decides whether the message dot starts visible; it defaults to hidden when
        // the key is absent.
        SharedPreferences sp = MyApp.getInstance().getSharedPreferences(AppConstants.prefLoginKey, Context.MODE_PRIVATE);
        boolean appMsgNum = sp.getBoolean(AppConstants.prefAppMsgKey, false);
        ivPiont.setVisibility(appMsgNum?View.VISIBLE:View.GONE);
        ((UserInfoPresenter) mPresenter).loadShareData();
        // Loads the invite banner with a rounded-corner transform of radius 40 pixels.
        Glide.with(mContext).load(R.drawable.yaoqing_banner)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(40))).into(ivBanner);
        ivBanner.setOnClickListener((view1)->{
            ShareActivity.start(mActivity);
        });
        llRecharge.setOnClickListener((view1)-> BalanceActivity.start(mActivity));
        tvHome.setOnClickListener((view1)-> PersonalActivity.start(mActivity));
        ivCode.setOnClickListener((view1)-> MyInviteActivity.start(mActivity));
        // The avatar is only loaded when a URL is stored, so an empty value leaves the layout's
        // default image in place.
        if (!TextUtils.isEmpty(UserUtils.getAvatar()))
            ImageLoader.loadImageWithPlaceholder(mActivity,UserUtils.getAvatar(),ivAva);
        // Name falls back from nickname to account; the token check below runs last, so with no
        // token the label is overwritten with the not-logged-in text whatever was set here.
        if (!TextUtils.isEmpty(UserUtils.getNickname())){
            tvName.setText(UserUtils.getNickname());
        }else {
             tvName.setText(UserUtils.getAccount());
        }
	if (TextUtils.isEmpty(UserUtils.getToken())){
            tvName.setText("未登录");
        }

        itemMyGame.setOnClickListener(this);
        String[] from = {"img", "text"};
        int[] to = {R.id.img , R.id.text };
        gridData = new ArrayList<>();
        // text and img are parallel arrays of 11 entries. The loop bound, the adapter badge at
        // position 2 and the click switch cases 0 to 10 all depend on this order, so adding or
        // moving an item means changing all four places.
        String[] text = { "返利申请", "我的礼包", "我的邀请", "福利中心", "我的评论","我的预约", "设置","分享应用","关于我们","意见反馈","最近浏览"};
        int[] img = { R.drawable.fanlishenqing,R.drawable.wodelibao,R.drawable.wodeyaoqing,R.drawable.jifenshangchengx,
                R.drawable.wodepinglun,R.drawable.xinfutixing,R.drawable.shezhi,R.drawable.fenxiangyingyong,
        R.drawable.guanyuwomen,R.drawable.yijianfankui,R.drawable.zuijinliulan};
        for (int i = 0; i < 11; i++) {
            Map<String,Object> map = new HashMap<>();
            map.put("img", img[i]);
            map.put("text",text[i]);
            gridData.add(map);
        }
        // SimpleAdapter fills R.id.img and R.id.text from each map's "img" and "text" keys;
        // getView is overridden only to add the badge.
        gridAdapter = new SimpleAdapter(mActivity, gridData, R.layout.grid_item, from, to){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // the invite item carries a badge with the rebate ratio
                if(position == 2){
                    TextView tvRed = view.findViewById(R.id.tvRed);
                    tvRed.setVisibility(View.VISIBLE);
                    // noLoginInfo is created where it is declared, so it is never null here;
                    // rebate_ratio stays unset until showNoLoginInfo copies it in and calls
                    // notifyDataSetChanged.
                    tvRed.setText(noLoginInfo.rebate_ratio);
                }
                return view;
            }
        };
        myGrid.setAdapter(gridAdapter);
        myGrid.setOnItemClickListener((parent,view1,position,id)->{
            switch (position){
                case 0:
                    ForRebateActivity.start(mActivity);
                    break;
                case 1:
                    MyGiftActivity.start(mActivity);
                    break;
                case 2:
                    InvitingFriendsActivity.start(mActivity);
                    break;
                case 3:
                    BenifitCenterActivity.start(mActivity);
                    break;
                case 4:
                    MyCommentActivity.start(mActivity);
                    break;
                case 5:
                    OpenServiceTipActivity.start(mActivity);
                    break;
                case 6:
                    SettingActivity.start(mActivity);
                    break;
                case 7:
                    // Sharing the app needs a token. Without one the user gets a toast and the
                    // login screen, and no request is sent.
                    if (!UserUtils.isLoggedIn()){
                        ToastUtils.showShort("请先登录");
                        LoginActivity.start(mActivity);
                    }else {
                        showLoading();
                        Map<String,String> param = NetDefaultParam.getDefaultParam();
                        param.put("token",UserUtils.getToken());
                        // The default parameters get the token plus type "4" and id "0", and the
                        // response feeds the share dialog.
                        param.put("type","4");
                        param.put("id","0");
                        RetrofitManager.create(ApiService.class)
                                .getShare(param)
                                .compose(RxSchedulers.applySchedulers())
                                .compose(bindToLife())
                                .subscribe(shareBean -> {
                                    hideLoading();
                                    // Only code 200 opens the dialog. Any other code just hides
                                    // the loading indicator with no message, while a thrown error
                                    // also shows a share-failed toast.
                                    if(shareBean.getCode() == 200) {
                                        ShareDialog dialog = new ShareDialog();
                                        dialog.setShareData(shareBean.getData(), new PlatformActionListener() {
                                            @Override
                                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                // Only a completed share closes the dialog; on error
                                                // or cancel it stays open.
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onError(Platform platform, int i, Throwable throwable) {

                                            }

                                            @Override
                                            public void onCancel(Platform platform, int i) {

                                            }
                                        },ShareDialog.MODE_URL);
                                        dialog.show(getChildFragmentManager(),"");
                                    }
                                }, throwable -> {
                                    hideLoading();
                                    ToastUtils.showShort("分享失败");
                                });
                    }
                    break;
                case 8:
                    ABoutUsActivity.start(mActivity);
                    break;
                case 9:
                    FeedBackActivity.start(mActivity);
                    break;
                case 10:
                    BrowseActivity.start(mActivity);
                    break;
            }
        });

        msgTitle.setOnClickListener((view1)-> MessageActivity.startIfLoggedIn(mActivity));
        ivAva.setOnClickListener((view1)->{
            if(UserUtils.isLoggedIn()){
                PersonalActivity.start(mActivity);
            } else {
                LoginActivity.start(getActivity());
            }
        });
        // A logged-in tap asks the presenter to sign; signing itself goes through toSign from the
        // dialog built in showSignList.
        tvSign.setOnClickListener(view1 -> {
            if (UserUtils.isLoggedIn()) {
                ((UserInfoPresenter) mPresenter).sign();
            }else {
                LoginActivity.start(mActivity);
            }
        });
        llInteger.setOnClickListener((v)-> MyIntegerActivity.start(mActivity));

        ((UserInfoPresenter) mPresenter).loadQQ();
    }
    /**
     * Reloads user info on every resume so counters and sign state catch up after returning from
     * another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((UserInfoPresenter) mPresenter).loadUserInfo();
    }

    /**
     * A fragment switched with show/hide does not get onResume, so user info is also reloaded
     * whenever it becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            ((UserInfoPresenter) mPresenter).loadUserInfo();
        }
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public int getFragmentLayoutID() {
        return R.layout.frag_me1;
    }

    @Override
    public void onClick(View v) {
        // Only itemMyGame is registered with this listener, so no other id reaches this switch.
        switch (v.getId()){
            case R.id.itemMyGame:
                MyGameActivity.start(mActivity);
        }
    }
    /**
     * Each call builds a new dialog and replaces the reference, so later sign results update only
     * the latest one. Its sign action calls toSign on the presenter.
     */
    @Override
    public void showSignList(SignListBean signListBean) {
        signDialog = new SignFragmentDialog();
        signDialog.signData = signListBean;
        signDialog.setOnSignListener(()->{
            ((UserInfoPresenter) mPresenter).toSign();
        });
        signDialog.show(getChildFragmentManager(),"");
    }

    /**
     * Runs after a successful sign-in: shows the message, switches the button to its signed state,
     * marks the open dialog, then reloads user info so the points refresh.
     */
    @Override
    public void showMessage(String message) {
        showSuccess(message);
        tvSign.setText("今日已签到");
        redV.setVisibility(View.GONE);
        tvSign.setSelected(true);
        if (signDialog!=null){
            signDialog.markSigned();
        }
        // The dialog closes 1000 ms later, so the user sees it marked as signed.
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws if the fragment
        // state has already been saved.
        new Handler().postDelayed(() -> {
            if (signDialog!=null){
                signDialog.dismissAllowingStateLoss();
            }
        },1000);
        ((UserInfoPresenter) mPresenter).loadUserInfo();
    }

    /**
     * isSign 0 gives the signed state: label, no red dot, selected button. Any other value shows
     * the prompt with the red dot. The three strings go into the text views as given, with no
     * formatting.
     */
    @Override
    public void showSignResult(int isSign, String gameNum, String balance, String points) {
        if (isSign==0){
            tvSign.setText("今日已签到");
            redV.setVisibility(View.GONE);
            tvSign.setSelected(true);
        }else {
            tvSign.setText("签到领积分");
            redV.setVisibility(View.VISIBLE);
            tvSign.setSelected(false);
        }
        tvMyInteger.setText(points);
        tvBelance.setText(balance);
        tvMyGameCount.setText(gameNum);
    }

    @Override
    public void onSignSuccess() {
        LoginActivity.start(getActivity());
    }
    /**
     * One instance is kept for the whole fragment life so the adapter's getView always reads the
     * same object; showNoLoginInfo updates its fields rather than replacing it.
     */
    NoLoginInfo noLoginInfo = new NoLoginInfo();
    @Override
    public void showNoLoginInfo(NoLoginInfo noLoginInfo) {
        // Copies only the support QQ and rebate ratio fields, then redraws the grid so the badge
        // at position 2 shows the new ratio.
        this.noLoginInfo.kf_qq = noLoginInfo.kf_qq;
        this.noLoginInfo.rebate_ratio = noLoginInfo.rebate_ratio;
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Logout resets every user field to its default image, label or "0". The toast appears only
     * when the event carries a non-empty account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginOut event) {
        ivAva.setImageResource(R.drawable.ic_default);
        tvName.setText("未登录");
        redV.setVisibility(View.GONE);
        tvSign.setText("签到领积分");
        tvSign.setSelected(false);
        tvMyInteger.setText("0");
        tvMyGameCount.setText("0");
        tvBelance.setText("0");
        if (!TextUtils.isEmpty(event.account))
            ToastUtils.showShort("已退出登录");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.LoginIn event) {
        ToastUtils.showShort("登录成功");
        String account = UserUtils.getAccount();
        if (event.sign==0){
            redV.setVisibility(View.GONE);
            tvSign.setText("今日已签到");
            tvSign.setSelected(true);
        }else {
            redV.setVisibility(View.VISIBLE);
            tvSign.setText("签到领积分");
            tvSign.setSelected(false);
        }
        // Unlike initView, the avatar loads here even when the stored URL is empty, with the
        // loader's placeholder used for the image.
        ImageLoader.loadImageWithPlaceholder(mActivity,UserUtils.getAvatar(),ivAva);
        if (!TextUtils.isEmpty(UserUtils.getNickname())){
            tvName.setText(UserUtils.getNickname());
        }else {
            tvName.setText(UserUtils.getAccount());
        }
        // A non-empty account is bound as a push alias of type "TYPE_ACCOUNT"; the callback only
        // logs whether binding succeeded.
        if (!TextUtils.isEmpty(account)){
            PushAgent mPushAgent = PushAgent.getInstance(mActivity);
            mPushAgent.addAlias(account, "TYPE_ACCOUNT", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    if (isSuccess){
                        Log.d("CUR_DEBUG_TAG", "绑定alisa成功,msg:"+message);
                    }else {
                        Log.d("CUR_DEBUG_TAG", "绑定alisa失败,msg:"+message);
                    }
                }
            });
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.MsgRedPiont event) {
        // A null event leaves the dot unchanged.
        if (event!=null) {
            ivPiont.setVisibility(event.visable?View.VISIBLE:View.GONE);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times during the fragment's life, and EventBus throws if a
        // subscriber is registered twice, so registration is checked first.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onDestroy() {
        // Registration is removed only in onDestroy, not in onStop, so login and message events
        // still update the views while the fragment is in the background.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
