/*
 * Shared code-entry screen for every phone flow. Each static start method packs its flow's data
 * and a type into the intent, initView unpacks them into fields, and verify sends the finished
 * code to the PhoneVerifyPresenter call that the type selects. Replies come back through the
 * LoginView callbacks. Some of these save the user through UserUtils and post Event.LoginIn, then
 * either open RegisterGiftActivity or close the flow through MyApp. The reset flow also attaches a
 * second presenter, SetPasswordPresenter, which onDestroy must detach. The fields are filled once
 * in initView and read later by the callbacks.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.LoginThirdBean;
import com.bellaria.shanggame.shangegame.bean.RegisterLotteryBean;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.net.bean.BindPhoneBean;
import com.bellaria.shanggame.shangegame.net.bean.SettingPasswordBean;
import com.bellaria.shanggame.shangegame.ui.RegisterGiftActivity;
import com.bellaria.shanggame.shangegame.ui.widget.VerificationCodeView;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.google.gson.internal.LinkedTreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入短信验证码. "type" 决定做什么: 9 手机号注册, 10 第三方登录绑定手机, LoginType.TYPE_PHONE_LOGIN 验证码登录,
 * LoginType.TYPE_RESET 找回密码 (验证码通过后输入新密码), 其他为给 bindPhone 里的账号绑定手机.
 */
public class PhoneVerifyCodeActivity extends BaseActivity implements LoginContract.LoginView, SetPasswordContract.View2 {

    private TextView tvTips;
    private VerificationCodeView etCode;
    private EditText edtPassword;
    private Button btnNext;

    /**
     * Picks the branch in verify. It is 0 when the intent has no type, and 0 falls to the bind
     * branch.
     */
    private int type;
    private String phone;
    /**
     * Set only by startBind and startBindWithLottery. When present, its phone and account are used
     * instead of the plain extras.
     */
    private BindPhoneBean bindPhoneBean;
    /**
     * Only startBindWithLottery passes this; it is null in every other flow.
     */
    private RegisterLotteryBean lottery;
    // 注册
    private String account;
    private String password;
    private String inviteCode;
    // 三方登录
    private String userId;
    private String nickname;
    private String gender;
    private String icon;
    /**
     * 找回密码: 验证码通过后服务器给的 key
     */
    private String resetKey;
    /**
     * Created only when type is TYPE_RESET; otherwise it stays null, which is why onDestroy checks
     * it.
     */
    private SetPasswordPresenter setPasswordPresenter;

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_phone_verify_code;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new PhoneVerifyPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        bindPhoneBean = (BindPhoneBean) intent.getSerializableExtra("bindPhone");
        lottery = (RegisterLotteryBean) intent.getSerializableExtra("lottery");
        // Bind flows carry phone and account inside the BindPhoneBean; the other flows pass them
        // as separate extras.
        phone = bindPhoneBean != null ? bindPhoneBean.phone : intent.getStringExtra("phone");
        account = bindPhoneBean != null ? bindPhoneBean.account : intent.getStringExtra("account");
        password = intent.getStringExtra("psw");
        inviteCode = intent.getStringExtra("inviteCode");
        userId = intent.getStringExtra("user_id");
        nickname = intent.getStringExtra("nickname");
        gender = intent.getStringExtra("gender");
        icon = intent.getStringExtra("icon");

        tvTips = findViewById(R.id.tvTips);
        etCode = findViewById(R.id.etCode);
        edtPassword = findViewById(R.id.edtPassword);
        btnNext = findViewById(R.id.btnNext);
        // The tip line shows the number the code was sent to.
        tvTips.setText(phone);
        // The code view hands the entered code straight to verify; no button is needed outside the
        // reset flow.
        etCode.setOnCodeFinishListener(this::verify);
        // Resending uses the same phone and type as the first request, so the new code belongs to
        // the same flow.
        findViewById(R.id.tvTime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PhoneVerifyPresenter) mPresenter).getSmsCode(phone, type);
            }
        });
        // Only the reset flow wires the password field and button; the other flows finish on the
        // code alone.
        if (type == LoginType.TYPE_RESET) {
            setPasswordPresenter = new SetPasswordPresenter();
            setPasswordPresenter.attachView(this);
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String newPassword = edtPassword.getText().toString().trim();
                    // An empty new password is ignored without a message. resetKey comes from
                    // onError, which is also where this button is made visible.
                    if (!TextUtils.isEmpty(newPassword)) {
                        setPasswordPresenter.resetPassword(account, resetKey, newPassword);
                    }
                }
            });
        }
    }

    /**
     * 验证码输满后提交
     */
    private void verify(String code) {
        PhoneVerifyPresenter presenter = (PhoneVerifyPresenter) mPresenter;
        // The literal 9 and 10 are checked first. Any value not matched, such as 1, 2 or 0, takes
        // the last branch, which reads bindPhoneBean.token.
        if (type == 9) {
            presenter.registerBind(phone, code, account, password, inviteCode);
        } else if (type == 10) {
            presenter.thirdLoginBind(phone, code, userId, nickname, gender, icon);
        } else if (type == LoginType.TYPE_PHONE_LOGIN) {
            presenter.phoneLogin(phone, code);
        } else if (type == LoginType.TYPE_RESET) {
            // The account is sent with the phone and code; the key needed for the new password is
            // received in onError.
            presenter.checkForgetCode(phone, code, account);
        } else {
            presenter.bindPhone(bindPhoneBean.token, phone, code);
        }
    }

    /**
     * 绑定手机成功; 有注册奖励时去领奖, 否则关闭登录流程的页面
     */
    @Override
    public void onDone() {
        // The bound number is saved locally before the screen moves on.
        UserUtils.setPhone(phone);
        // Only a status of exactly 1 opens the gift screen. A missing lottery, or any other
        // status, closes every activity registered with MyApp.
        if (lottery != null && lottery.getStatus() == 1) {
            RegisterGiftActivity.start(this, lottery);
        } else {
            MyApp.getInstance().finishAllActivities();
        }
    }

    /**
     * 找回密码的验证码通过, 输入新密码
     */
    @Override
    public void onError(String data) {
        // The key is kept for resetPassword. Disabling the code view stops a second code from
        // being entered while the password is typed.
        resetKey = data;
        etCode.setEnabled(false);
        edtPassword.setVisibility(View.VISIBLE);
        btnNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPasswordSettingSuccess(int code, String msg, SettingPasswordBean bean) {
        // Code 200 hands the bean to registered, which saves it as the logged-in user; any other
        // code shows the message.
        if (code == 200) {
            registered(this, bean);
        } else {
            showFailed(msg);
        }
    }

    @Override
    public void onThirdLoginSuccess(int code, String msg, LoginThirdBean bean) {
        // A null bean counts as failure even with code 200. The login part is read first; the
        // register part is read only when login is null.
        if (code != 200 || bean == null) {
            showFailed(msg);
        } else if (bean.login != null) {
            UserUtils.setToken(bean.login.token);
            UserUtils.setAccount(bean.login.account);
            UserUtils.setNickname(bean.login.nickname);
            UserUtils.setHeadImg(bean.login.head_img);
            UserUtils.setPhone(phone);
            // Only this branch passes sign_in to Event.LoginIn; the register branch posts the
            // event without it.
            EventBus.getDefault().post(new Event.LoginIn(bean.login.sign_in));
            MyApp.getInstance().finishAllActivities();
        } else {
            UserUtils.setToken(bean.register.token);
            UserUtils.setAccount(bean.register.account);
            UserUtils.setNickname(bean.register.nickname);
            UserUtils.setHeadImg(bean.register.head_img);
            UserUtils.setPhone(phone);
            EventBus.getDefault().post(new Event.LoginIn());
            LoginThirdBean.LotteryBean gift = bean.register.lottery;
            // The gift in the reply is copied field by field into a RegisterLotteryBean, because
            // RegisterGiftActivity.start takes that type. As in onDone, only status 1 opens it.
            if (gift != null && gift.status == 1) {
                RegisterLotteryBean registerLotteryBean = new RegisterLotteryBean();
                registerLotteryBean.setContent(gift.content);
                registerLotteryBean.setPoint(gift.point);
                registerLotteryBean.setStatus(gift.status);
                RegisterGiftActivity.start(this, registerLotteryBean);
            } else {
                MyApp.getInstance().finishAllActivities();
            }
        }
    }

    /**
     * 手机验证码登录成功
     */
    @Override
    public void onDataLoaded(LinkedTreeMap map) {
        // The reply is an untyped Gson map, so every field is cast. Gson reads JSON numbers in
        // such maps as Double, so sign_in is unboxed to double and then cut to int; for example,
        // 1.0 becomes 1.
        UserUtils.setToken((String) map.get("token"));
        UserUtils.setAccount((String) map.get("account"));
        UserUtils.setNickname((String) map.get("nickname"));
        UserUtils.setHeadImg((String) map.get("head_img"));
        UserUtils.setPhone(phone);
        // Login type "0" is the same value that registered stores.
        UserUtils.setLoginType("0");
        EventBus.getDefault().post(new Event.LoginIn((int) ((double) (Double) map.get("sign_in"))));
        MyApp.getInstance().finishAllActivities();
    }

    /**
     * Required by SetPasswordContract.View2; this screen does nothing when a password is first
     * set.
     */
    @Override
    public void showPasswordSet(SettingPasswordBean settingPasswordBean, String password) {
    }

    /**
     * 新密码已生效, 回到这个账号的输入密码页面
     */
    @Override
    public void showPasswordChanged(String password) {
        // The flow's screens are closed first, then LoginNextActivity is started with the same
        // account.
        MyApp.getInstance().finishAllActivities();
        LoginNextActivity.start(this, account);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches only when the reset flow created the presenter.
        if (setPasswordPresenter != null) {
            setPasswordPresenter.detachView();
        }
        MyApp.getInstance().removeActivity(this);
    }

    /**
     * 注册成功: 保存登录信息; 有注册奖励时去领奖, 否则关闭登录流程的页面
     */
    static void registered(Activity activity, SettingPasswordBean bean) {
        // Also called from RegisterActivity. The phone saved here is the bean's own, not any
        // screen's field.
        UserUtils.setToken(bean.token);
        UserUtils.setAccount(bean.account);
        UserUtils.setNickname(bean.nickname);
        UserUtils.setHeadImg(bean.head_img);
        UserUtils.setPhone(bean.phone);
        UserUtils.setLoginType("0");
        EventBus.getDefault().post(new Event.LoginIn());
        if (bean.lottery != null && bean.lottery.getStatus() == 1) {
            RegisterGiftActivity.start(activity, bean.lottery);
        } else {
            MyApp.getInstance().finishAllActivities();
        }
    }

    /**
     * Phone-login entry. Only phone and type are passed, so verify takes the phoneLogin branch.
     */
    public static void startLogin(Activity activity, String phone) {
        Intent intent = new Intent(activity, PhoneVerifyCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", LoginType.TYPE_PHONE_LOGIN);
        activity.startActivity(intent);
    }

    /**
     * Bind entry. type is whatever the caller gives; any value other than 9, 10, 3 or 4 reaches
     * bindPhone with this bean's token.
     */
    public static void startBind(Activity activity, BindPhoneBean bindPhoneBean, int type) {
        Intent intent = new Intent(activity, PhoneVerifyCodeActivity.class);
        intent.putExtra("bindPhone", bindPhoneBean);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Same as startBind, plus the lottery that onDone checks after binding.
     */
    public static void startBindWithLottery(Activity activity, BindPhoneBean bindPhoneBean, int type, RegisterLotteryBean lottery) {
        Intent intent = new Intent(activity, PhoneVerifyCodeActivity.class);
        intent.putExtra("bindPhone", bindPhoneBean);
        intent.putExtra("type", type);
        intent.putExtra("lottery", lottery);
        activity.startActivity(intent);
    }

    /**
     * Registration entry with type 9. The password travels under the key "psw", which initView
     * reads back.
     */
    public static void startRegister(Activity activity, String phone, String account, String password, String inviteCode) {
        Intent intent = new Intent(activity, PhoneVerifyCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("account", account);
        intent.putExtra("psw", password);
        intent.putExtra("inviteCode", inviteCode);
        intent.putExtra("type", 9);
        activity.startActivity(intent);
    }

    /**
     * Third-party entry with type 10. The profile fields go unchanged to thirdLoginBind.
     */
    public static void startThirdLogin(Activity activity, String phone, String userId, String nickname, String gender, String icon) {
        Intent intent = new Intent(activity, PhoneVerifyCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("user_id", userId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("gender", gender);
        intent.putExtra("icon", icon);
        intent.putExtra("type", 10);
        activity.startActivity(intent);
    }
}
