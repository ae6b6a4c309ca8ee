/*
 * Collects a phone number, asks the presenter for an SMS code, and once onCodeSent fires hands the
 * number and its flow data to PhoneVerifyCodeActivity. The integer extra "type" picks one of three
 * flows in initView: 9 carries account, password and invite code; 10 carries third-party profile
 * fields; any other value carries a BindPhoneBean and an optional RegisterLotteryBean. The static
 * start methods fill the extras each flow reads, and onCodeSent reads the same type to pick the
 * matching start call. The screen joins MyApp's activity list and EventBus in onCreate, leaves
 * both in onDestroy, and closes itself on a LoginIn event.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.RegisterLotteryBean;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.net.bean.BindPhoneBean;
import com.bellaria.shanggame.shangegame.ui.RegisterGiftActivity;
import com.bellaria.shanggame.shangegame.ui.widget.LineEditText;
import com.bellaria.shanggame.shangegame.utils.ImageLoader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneActivity extends BaseActivity implements LoginContracts.PhoneCodeView {
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.edt)
    LineEditText lineEditText;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**绑定手机号的参数*/
    private BindPhoneBean bindPhoneBean;
    /**注册奖励类*/
    private RegisterLotteryBean lottery;
    /**
     * Number read when Next was pressed; onCodeSent forwards it to the verify screen.
     */
    private String phone;

    /**
     * Looked up by id in initView rather than bound; in flows 9 and 10 it is labelled as a cancel
     * button.
     */
    private TextView skipView;

    /**
     * 9 and 10 select the registration and third-party flows; any other value, including the
     * default 0 when the extra is absent, takes the bind-phone path.
     */
    private int type;
    private boolean showSkip;// 是否显示跳过按钮
    /**
     * Flow-9 credentials and invite code, passed on to PhoneVerifyCodeActivity.startRegister.
     */
    private String account;
    private String password;
    private String inviteCode;

    // 三方登录
    private String userId;
    private String nickname;
    private String gender;
    private String icon;

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new PhoneCodePresenter();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_bind_phone;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joining the app-wide list lets finishAllActivities, called from the back and skip
        // handlers, close this screen too.
        MyApp.getInstance().addActivity(this);
        // Needed for onLogin to receive LoginIn events; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // type: 9.账号注册 10.三方登录
        Bundle bundle = getIntent().getExtras();
        // getExtras must not be null here; each start method below puts at least "type", so
        // launches through them satisfy this.
        type = bundle.getInt("type", 0);
        skipView = findViewById(R.id.tvSkip);
        // Flows 9 and 10 hide the back icon and show the skip text as a cancel action.
        if(type == 9){
            account = getIntent().getStringExtra("account");
            password = getIntent().getStringExtra("psw");
            inviteCode = getIntent().getStringExtra("inviteCode");
            ivBack.setVisibility(View.GONE);
            skipView.setVisibility(View.VISIBLE);
            skipView.setText("取消");
        } else if (type == 10){
            userId = getIntent().getStringExtra("user_id");
            nickname = getIntent().getStringExtra("nickname");
            gender = getIntent().getStringExtra("gender");
            icon = getIntent().getStringExtra("icon");
            ivBack.setVisibility(View.GONE);
            skipView.setVisibility(View.VISIBLE);
            skipView.setText("取消");
        }else {
            // start and startWithSkip put no lottery extra, so lottery stays null for them.
            bindPhoneBean = (BindPhoneBean) bundle.getSerializable("bindPhone");
            lottery = (RegisterLotteryBean) bundle.getSerializable("lottery");

            // startWithSkip and startWithLottery set showSkip to true; plain start leaves it
            // false, showing the back icon instead.
            showSkip = getIntent().getBooleanExtra("showSkip", false);
            if(showSkip){
                ivBack.setVisibility(View.GONE);
                skipView.setVisibility(View.VISIBLE);
            }else {
                ivBack.setVisibility(View.VISIBLE);
                skipView.setVisibility(View.GONE);
            }
            // The back icon gets a listener only on this path; in flows 9 and 10 it is hidden.
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApp.getInstance().finishAllActivities();
                }
            });
        }

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel in flows 9 and 10 clears the tracked activities and also finishes this
                // one explicitly.
                if(type == 9 || type == 10){
                    MyApp.getInstance().finishAllActivities();
                    finish();
                    return;
                }
                // Only status 1 opens RegisterGiftActivity; a null lottery or any other status
                // closes all tracked activities, so skip after startWithSkip always exits.
                if (lottery == null || lottery.getStatus() != 1) {
                    MyApp.getInstance().finishAllActivities();
                } else {
                    RegisterGiftActivity.start(mContext, lottery);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LineEditText decides what counts as a phone number; an empty result shows the
                // toast instead of requesting a code.
                phone = lineEditText.getPhoneText();
                if (!TextUtils.isEmpty(phone)) {
                    // The bean exists only on the bind path; the number is stored in it because
                    // onCodeSent passes the bean, not the phone, for that path.
                    if (bindPhoneBean != null) {
                        bindPhoneBean.phone = phone;
                    }
                    ((PhoneCodePresenter) mPresenter).getSmsCode(phone, type);
                } else {
                    com.blankj.utilcode.util.ToastUtils.showLong("请输入正确的手机号");
                }
            }
        });
        // Falls back to the bundled default image when no logo URL is stored.
        if(TextUtils.isEmpty(UserUtils.getLogoUrl())){
            ivLogo.setImageResource(R.drawable.ic_default);
        }else {
            ImageLoader.loadImageWithPlaceholder(this,UserUtils.getLogoUrl(),ivLogo);
        }
        lineEditText.setOnTextChange(new LineEditText.TextChangeListener() {
            @Override
            public void onTextChanged(Editable s) {
                // Next is enabled whenever the field holds any text; the phone check happens on
                // click.
                if(TextUtils.isEmpty(s.toString())){
                    btnNext.setEnabled(false);
                }else {
                    btnNext.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // System back closes every tracked activity instead of just popping this screen, matching
        // the back icon.
        MyApp.getInstance().finishAllActivities();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(Event.LoginIn event) {
        // A login completed elsewhere closes this screen.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Bind flow with the back icon shown and no lottery.
     */
    public static void start(Activity activity, BindPhoneBean bindPhoneBean, int type) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("bindPhone", bindPhoneBean);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static void startWithSkip(Activity activity, BindPhoneBean bindPhoneBean, int type) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("bindPhone", bindPhoneBean);
        intent.putExtra("type", type);
        intent.putExtra("showSkip", true);
        activity.startActivity(intent);
    }

    /**
     * The lottery is kept for both the skip handler and onCodeSent, which passes it to the verify
     * screen.
     */
    public static void startWithLottery(Activity activity, BindPhoneBean bindPhoneBean, int type, RegisterLotteryBean lotteryBean) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("bindPhone", bindPhoneBean);
        intent.putExtra("type", type);
        intent.putExtra("showSkip", true);
        intent.putExtra("lottery", lotteryBean);
        activity.startActivity(intent);
    }

    /**
     * Registration flow: type 9 is fixed here, and the password travels under the key "psw", which
     * initView reads back.
     */
    public static void startRegister(Activity activity, String account, String password, String inviteCode){
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("psw", password);
        intent.putExtra("inviteCode", inviteCode);
        intent.putExtra("type", 9);
        activity.startActivity(intent);
    }

    /**
     * Third-party flow: type 10 is fixed here, with the profile fields under the keys initView
     * reads.
     */
    public static void startThirdPartyBind(Activity activity, String userId, String nickname,
                                           String gender, String icon){
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("gender", gender);
        intent.putExtra("icon", icon);
        intent.putExtra("type", 10);
        activity.startActivity(intent);
    }

    /**
     * Chooses the verify-screen entry by type; for example type 10 forwards phone with userId,
     * nickname, gender and icon, while the bind path sends only bindPhoneBean, type and lottery.
     */
    @Override
    public void onCodeSent() {
        if(type == 9){
            PhoneVerifyCodeActivity.startRegister(mContext, phone, account, password, inviteCode);
        } else if (type == 10){
            PhoneVerifyCodeActivity.startThirdLogin(mContext, phone, userId,
                    nickname, gender, icon);
        } else {
            PhoneVerifyCodeActivity.startBindWithLottery(mContext, bindPhoneBean, type, lottery);
        }
    }
}
