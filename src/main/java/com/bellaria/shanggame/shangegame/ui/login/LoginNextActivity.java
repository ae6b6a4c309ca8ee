/*
 * Password step of account login. It takes the account from the "account" extra and uses a layout
 * whose views share ids with the account screen's; it hides the third-party row and relabels the
 * texts for password entry. Login sends the account and trimmed password to the presenter, which
 * reports success through onThirdUserLoaded. That method stores the user's data, marks the login
 * type as password login and closes every screen registered with MyApp. The activity joins MyApp's
 * list in onCreate and leaves it in onDestroy.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.event.Event;
import com.bellaria.shanggame.shangegame.ui.widget.PasswordEditText;
import com.bellaria.shanggame.shangegame.utils.UserUtils;
import com.bellaria.shanggame.shangegame.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入密码页面
 */
public class LoginNextActivity extends BaseActivity implements LoginContract.LoginNextView {

    @BindView(R.id.tag)
    TextView tvTitle;
    @BindView(R.id.tag1)
    TextView tvSubTitle;
    @BindView(R.id.tvPhoneReg)
    TextView tvPhoneReg;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.edt)
    PasswordEditText edtpsw;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.lltirdLogin)
    LinearLayout lltirdLogin;
    @BindView(R.id.tvPhoneLogin)
    TextView tvPhoneLogin;

    private String account;


    @Override
    public int getActivityLayoutID() {
        return R.layout.act_login_next;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new ThirdLoginPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that finishAllActivities after a login also closes this screen.
        MyApp.getInstance().addActivity(this);
        StatusBarUtils.setTransparent(this, false, false);
        StatusBarUtils.setStatusBarDarkMode(false, this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorWhite));
    }

    /**
     * 键盘以外的地方点击后隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Hides the keyboard on the first touch of a gesture when isShouldHideKeyboard allows it;
        // the event still goes to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void initView() {
        lltirdLogin.setVisibility(View.GONE);
        // This is null if the activity was started without start(), and it is passed as-is to the
        // presenter and the forgot-password screen.
        account = getIntent().getStringExtra("account");

        edtpsw.setHint("请输入");
        btnNext.setText("登录");
        tvPhoneReg.setText("忘了密码");

        StatusBarUtils.setTransparent(this, false, false);
        StatusBarUtils.setStatusBarDarkMode(false, this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorWhite));

        tvTitle.setText("请输入密码");
        tvSubTitle.setText("请输入您的登录密码");

        tvPhoneReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current account on to the forgot-password screen.
                ForgetPasswordActivity.start(LoginNextActivity.this, account);
            }
        });

        tvPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneLoginActivity.start(LoginNextActivity.this);
            }
        });
        // Next starts the login request; afterTextChanged below keeps it disabled while the
        // password field is empty.
        btnNext.setOnClickListener(this::login);
        ivBack.setOnClickListener(this::beBack);

        edtpsw.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked, so a password of spaces enables Next but reaches the
                // presenter as an empty string after trim.
                if (TextUtils.isEmpty(s.toString())) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }

            }
        });
    }

    /**
     * 返回
     */
    public void beBack(View view) {
        finish();
    }


    /**
     * The phone is stored under "account", the key initView reads back.
     */
    public static void start(Activity fromActivity, String phone) {
        Intent intent = new Intent(fromActivity, LoginNextActivity.class);
        intent.putExtra("account", phone);
        fromActivity.startActivity(intent);
    }

    /**
     * 账号登录
     */
    public void login(View view) {
        ((ThirdLoginPresenter) mPresenter).login(account, edtpsw.getText().toString().trim());
    }

    @Override
    public final void onThirdUserLoaded(LinkedTreeMap map, String phone) {
        // Values in the untyped map are cast from Object, and a missing key gives null for these
        // String fields.
        UserUtils.setToken((String) map.get("token"));
        UserUtils.setAccount((String) map.get("account"));
        UserUtils.setNickname((String) map.get("nickname"));
        UserUtils.setHeadImg((String) map.get("head_img"));
        // Gson stores JSON numbers in such maps as Double, so sign_in goes from Double to double
        // to int; for example, 1.0 becomes 1. A missing sign_in throws on unboxing.
        int sign_in = (int) ((double) (Double) map.get("sign_in"));
        UserUtils.setPhone(phone);
        // Type "0" marks password login, and LoginActivity shows no last-used tip for it.
        UserUtils.setLoginType("0");
        EventBus.getDefault().post(new Event.LoginIn(sign_in));
        // Runs after the event is posted, so listeners see the login before the screens close.
        MyApp.getInstance().finishAllActivities();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        MyApp.getInstance().removeActivity(this);
    }
}
