/*
 * Registration screen that checks the account with AccountCheckPresenter before registering. A
 * click needs a non-empty trimmed account and password, then sends checkAccount. showCheckAccount
 * either passes the three fields to BindPhoneActivity.startRegister or has a second presenter,
 * SetPasswordPresenter, register directly. A successful direct registration goes to
 * PhoneVerifyCodeActivity.registered, which saves the user and then opens the gift screen or
 * closes the flow. The second presenter is attached in initView and detached in onDestroy.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.CheckAccountBean;
import com.bellaria.shanggame.shangegame.net.bean.SettingPasswordBean;

/**
 * 注册: 账号、密码、邀请码; 账号可用时, 注册要绑定手机(is_open 为 "1")就去绑定手机, 否则直接注册
 */
public class RegisterActivity extends BaseActivity implements AccountCheckContract.View2, SetPasswordContract.View2 {

    private EditText edtAccount;
    private EditText edtPassword;
    private EditText edtInvite;
    /**
     * 直接注册 (user/user_register)
     */
    private SetPasswordPresenter setPasswordPresenter;

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_register;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new AccountCheckPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        // Attached before any click can happen, so showCheckAccount can use it.
        setPasswordPresenter = new SetPasswordPresenter();
        setPasswordPresenter.attachView(this);
        edtAccount = findViewById(R.id.edtAccount);
        edtPassword = findViewById(R.id.edtPassword);
        edtInvite = findViewById(R.id.edtInvite);
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(account()) || TextUtils.isEmpty(password())) {
                    showFailed("请输入账号和密码");
                    return;
                }
                ((AccountCheckPresenter) mPresenter).checkAccount(account());
            }
        });
    }

    /**
     * The fields are read again at each use rather than cached, so the values sent after the check
     * are whatever the fields hold when the reply arrives.
     */
    private String account() {
        return edtAccount.getText().toString().trim();
    }

    private String password() {
        return edtPassword.getText().toString().trim();
    }

    @Override
    public void showCheckAccount(CheckAccountBean checkAccountBean) {
        // Only the exact string "1" picks the phone-binding path; null or any other value
        // registers directly.
        if ("1".equals(checkAccountBean.is_open)) {
            BindPhoneActivity.startRegister(this, account(), password(), edtInvite.getText().toString().trim());
        } else {
            // The invite code is trimmed and may be empty; both paths pass it the same way.
            setPasswordPresenter.register(account(), password(), edtInvite.getText().toString().trim());
        }
    }

    @Override
    public void showPasswordSet(SettingPasswordBean settingPasswordBean, String password) {
        // Direct registration ends the same way as the phone-verified one.
        PhoneVerifyCodeActivity.registered(this, settingPasswordBean);
    }

    /**
     * This screen does nothing for a password change.
     */
    @Override
    public void showPasswordChanged(String password) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No null check here, because initView creates this presenter with no condition.
        setPasswordPresenter.detachView();
        MyApp.getInstance().removeActivity(this);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }
}
