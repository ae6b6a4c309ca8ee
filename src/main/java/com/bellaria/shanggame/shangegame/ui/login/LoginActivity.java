/*
 * Account-entry login screen that first logs the current user out, then offers three routes: an
 * account the presenter checks before the password screen, phone login or registration, and
 * WeChat, QQ or Weibo authorization. Third-party results go from the ShareSDK listener through
 * loginHandler on the main thread. The handler stores the profile fields and asks the presenter
 * for a server login, and the presenter answers through onThirdLogin. thirdType is shared state:
 * each platform button sets it before authorizing, and the handler and onThirdLogin both read it.
 * While alive, the screen is registered with MyApp so a finished login can close every registered
 * screen at once.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.LoginThirdBean;
import com.bellaria.shanggame.shangegame.bean.RegisterLotteryBean;
import com.bellaria.shanggame.shangegame.bean.ThirdLoginBean;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.net.bean.BindPhoneBean;
import com.bellaria.shanggame.shangegame.ui.widget.LineEditText;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.bellaria.shanggame.shangegame.utils.StatusBarUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements LoginContract.AccountExistView {

    @BindView(R.id.tag)
    TextView tvTitle;
    @BindView(R.id.tag1)
    TextView tvSubTitle;
    @BindView(R.id.tvPhoneReg)
    TextView tvPhoneReg;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.edt)
    LineEditText edtName;
    @BindView(R.id.tvPhoneLogin)
    TextView tvPhoneLogin;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.tips_wx_last)
    TextView tipsWx;
    @BindView(R.id.tips_qq_last)
    TextView tipsQQ;
    @BindView(R.id.tips_wb_last)
    TextView tipsWb;
    /**
     * Profile fields copied from the last authorization result, kept for onThirdLogin when the
     * server asks for phone binding. thirdType holds the server code of the platform being
     * authorized: "3" WeChat, "4" QQ, "6" Weibo.
     */
    private String nickname, gender, avatarUrl, openId, thirdType;


    // 第三方授权结果：0 出错，1 成功，2 取消
    @SuppressLint("HandlerLeak")
    private Handler loginHandler = new Handler() {
        // The handler is built with the looper of the thread that creates the activity, so the
        // toasts and the presenter call here run on that thread, whatever thread the SDK listener
        // in authorize uses.
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // msg.obj is a non-empty String in this case, because onError substitutes an
                    // install hint when the exception has no message.
                    ToastUtils.showLong("授权错误：" + msg.obj.toString());
                }
                break;
                case 1: {
                    ToastUtils.showShort("授权成功");
                    String data = msg.obj.toString();
                    // The exported JSON is parsed into ThirdLoginBean. Its fields are kept here
                    // because onThirdLogin needs them later for the phone-binding flow.
                    ThirdLoginBean bean = new Gson().fromJson(data, ThirdLoginBean.class);
                    openId = bean.userID;
                    nickname = bean.nickname;
                    gender = bean.gender;
                    avatarUrl = bean.icon;
                    ((AccountExistPresenter) mPresenter).getThirdLogin(
                            bean.userID,
                            bean.nickname,
                            bean.gender,
                            bean.icon,
                            thirdType);
                }
                break;
                // Cancel messages carry no obj, so this branch must not read msg.obj.
                case 2: {
                    ToastUtils.showLong("取消授权");
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_login;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new AccountExistPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setTransparent(this, false, false);
        StatusBarUtils.setStatusBarDarkMode(false, this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorWhite));
        // Registered so that finishAllActivities, called after a login, also closes this screen;
        // onDestroy removes it again.
        MyApp.getInstance().addActivity(this);

        //退出登录的时候进行反注册别名操作
        final String alias = UserUtils.getAlias();
        // Opening this screen logs the user out. The alias is read before clearUser wipes it and
        // is then unbound from the push service asynchronously; the callback only prints the
        // outcome.
        if (!TextUtils.isEmpty(alias)) {
            PushAgent.getInstance(getApplicationContext()).deleteAlias(alias, "TYPE_ACCOUNT", new UTrack.ICallBack() {
                @Override
                public final void onMessage(boolean isSuccess, String message) {
                    if (isSuccess) {
                        System.out.println("进入登陆,解绑成功" + alias + message);
                    } else {
                        System.out.println("进入登陆,解绑失败" + alias + message);
                    }
                }
            });
        }
        // LoginOut is posted while the alias is still stored, so clearUser must stay after this
        // line; with an empty alias the event is still posted.
        EventBus.getDefault().post(new Event.LoginOut(UserUtils.getAlias()));
        UserUtils.clearUser();
    }

    /**
     * 键盘以外的地方点击后隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the first touch of a gesture is checked, and the event is still passed to super so
        // the touch reaches its target view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化方法
     */
    @Override
    public void initView() {
        ((AccountExistPresenter) mPresenter).getQq();

        // The drop arrow of the account field clears the typed account.
        edtName.setOnDropArrowClickListener(new LineEditText.OnDropArrowClickListener() {
            @Override
            public final void onDropArrowClick() {
                edtName.setText("");
            }
        });

        // The hint text size comes from the x32 dimension resource, truncated to whole pixels.
        int textHight = (int) getResources().getDimension(R.dimen.x32);
        LineEditText.createHint("请输入账号", textHight);

        edtName.setOnTextChange(new LineEditText.TextChangeListener() {
            @Override
            public final void onTextChanged(Editable s) {
                // Next is enabled only while the field holds text; whitespace-only text counts as
                // non-empty here, though navToInPutPwd trims it before sending.
                if (TextUtils.isEmpty(s.toString())) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }
            }
        });

        // Next sends the account for an existence check; if it passes, the presenter calls
        // onAccountChecked.
        btnNext.setOnClickListener(this::navToInPutPwd);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        tvPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PhoneLoginActivity.start(LoginActivity.this);
            }
        });

        tvPhoneReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                RegisterActivity.start(LoginActivity.this);
            }
        });

        // The stored login type marks the third-party button used last. The codes match the
        // thirdType values set in onWx, onQQ and onWeibo, and any other value, such as "0" from
        // password login, shows no tip.
        String loginType = UserUtils.getLoginType();

        if (loginType.equals("3")) {
            tipsWx.setVisibility(View.VISIBLE);
        } else if (loginType.equals("4")) {
            tipsQQ.setVisibility(View.VISIBLE);
        } else if (loginType.equals("6")) {
            tipsWb.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 检查账号是否存在
     */
    public void navToInPutPwd(View view) {
        ((AccountExistPresenter) mPresenter).getNext(edtName.getPhoneText().toString().trim());
    }


    /**
     * 第三方登录
     */
    @OnClick({R.id.login_wx})
    protected void onWx(View weibo) {
        // thirdType must be set before authorize, because the result handler and onThirdLogin read
        // it.
        thirdType = "3";
        authorize(Wechat.NAME);
    }

    /**
     * 第三方登录
     */
    @OnClick({R.id.login_qq})
    protected void onQQ(View weibo) {
        // As in onWx, the code is set before authorizing so the result path sees the right
        // platform.
        thirdType = "4";
        authorize(QQ.NAME);
    }

    /**
     * 第三方登录
     */
    @OnClick({R.id.login_weibo})
    protected void onWeibo(View weibo) {
        thirdType = "6";
        authorize(SinaWeibo.NAME);
    }

    /**
     * Launches this screen from the given activity with no extras.
     */
    public static void start(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, LoginActivity.class);
        fromActivity.startActivity(intent);
    }

    /**
     * The presenter calls this once the account is found; the checked phone becomes the account
     * for the password screen.
     */
    @Override
    public final void onAccountChecked(String phone) {
        LoginNextActivity.start(this, phone);
    }

    /**
     * Re-enables Next when a request ends; the null check covers a call that arrives after unbind
     * has cleared the view fields.
     */
    @Override
    public final void onRequestFinished() {
        if (btnNext != null) btnNext.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so MyApp no longer holds a destroyed screen.
        MyApp.getInstance().removeActivity(this);
    }

    private void authorize(String platformName) {
        Platform plat = ShareSDK.getPlatform(platformName);
        // removeAccount(true) drops any cached authorization, so each tap asks the platform to
        // authorize again instead of reusing an old session.
        plat.removeAccount(true);
        plat.SSOSetting(false);
        ShareSDK.setActivity(this);
        // Each listener method only packs its result into a message for loginHandler, which keeps
        // the UI work and the presenter call on the handler's thread.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public final void onError(Platform platform, int action, Throwable throwable) {
                throwable.printStackTrace();

                Message msg = loginHandler.obtainMessage();
                msg.what = 0;
                // An empty exception message is replaced with a hint to check that the platform's
                // app is installed.
                msg.obj = TextUtils.isEmpty(throwable.getMessage()) ? "请检查是否已安装应用" : throwable.getMessage();
                loginHandler.sendMessage(msg);
            }

            @Override
            public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Message msg = loginHandler.obtainMessage();
                msg.what = 1;
                // The platform database is exported as a JSON string, which case 1 parses into
                // ThirdLoginBean.
                msg.obj = platform.getDb().exportData();
                loginHandler.sendMessage(msg);
            }

            @Override
            public final void onCancel(Platform platform, int action) {
                Message msg = loginHandler.obtainMessage();
                msg.what = 2;
                loginHandler.sendMessage(msg);
            }
        });
        // showUser(null) starts authorization and the user-info request; results come back only
        // through the listener set above.
        plat.showUser(null);
    }


    @Override
    public final void onThirdLogin(String tips, LoginThirdBean bean) {
        // The login type is saved before branching, in every outcome, so the next visit to this
        // screen shows the matching tip.
        UserUtils.setLoginType(thirdType);

        // The server's tip text chooses the branch: "注册成功" is a new account, "登录成功" an existing
        // one, and anything else may lead to phone binding.
        if (tips.equals("注册成功")) {
            //生成Bean对象，
            BindPhoneBean mBindPhoneBean = new BindPhoneBean();
            // The new account's token and account go into a BindPhoneBean for the binding screen.
            // They are also saved through UserUtils, so the user already counts as logged in.
            mBindPhoneBean.token = bean.register.token;
            mBindPhoneBean.account = bean.register.account;

            UserUtils.setToken(mBindPhoneBean.token);
            UserUtils.setAccount(bean.register.account);
            UserUtils.setNickname(bean.register.nickname);
            UserUtils.setHeadImg(bean.register.head_img);


            // The lottery data is copied out of the response. Status 1 opens the binding screen
            // with the lottery; any other status opens it with the skip option.
            RegisterLotteryBean mRegisterLotteryBean = new RegisterLotteryBean();
            mRegisterLotteryBean.setContent(bean.register.lottery.content);
            mRegisterLotteryBean.setPoint(bean.register.lottery.point);
            mRegisterLotteryBean.setStatus(bean.register.lottery.status);
            // LoginIn is posted before the binding screen starts, so listeners treat the
            // registration as a login whether or not a phone is bound later.
            EventBus.getDefault().post(new Event.LoginIn());
            if (mRegisterLotteryBean.getStatus() == 1) {
                //去抽奖页面
                BindPhoneActivity.startWithLottery(mContext, mBindPhoneBean, LoginType.TYPE_THIRD_REGISTER, mRegisterLotteryBean);
            } else {
                BindPhoneActivity.startWithSkip(mContext, mBindPhoneBean, LoginType.TYPE_THIRD_REGISTER);

            }
        } else if (tips.equals("登录成功")) {
            UserUtils.setToken(bean.login.token);
            UserUtils.setAccount(bean.login.account);
            UserUtils.setNickname(bean.login.nickname);
            UserUtils.setHeadImg(bean.login.head_img);
            // The login response's sign_in value rides on this event; the registration branch
            // posts LoginIn without it.
            EventBus.getDefault().post(new Event.LoginIn(bean.login.sign_in));

        } else {
            // Binding uses the profile fields stored by loginHandler case 1, not the server
            // response. With a null bean or an is_open other than 1, nothing is started.
            if (bean != null && bean.is_open == 1) {
                BindPhoneActivity.startThirdPartyBind(mContext, openId, nickname, gender, avatarUrl);

            }
        }

        // Every branch ends here, finishing all activities registered with MyApp, this one
        // included.
        MyApp.getInstance().finishAllActivities();
    }


}
