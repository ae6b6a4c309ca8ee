/*
 * Screen where the user enters a phone number to log in with an SMS code. Typing enables the next
 * button only while the field has text. A tap reads the number through getPhoneText, stops with a
 * prompt if that is empty, and otherwise asks PhoneLoginPresenter to send a code. When the
 * presenter calls onFinished, the stored number is handed to PhoneVerifyCodeActivity.startLogin.
 * The activity adds itself to MyApp in onCreate and removes itself in onDestroy, and the two calls
 * must stay paired.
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

import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.ui.widget.LineEditText;

/**
 * 手机验证码登录: 输入手机号, 发送验证码后去输入验证码
 */
public class PhoneLoginActivity extends BaseActivity implements LoginContract.PhoneLoginView {

    private LineEditText edtPhone;
    private Button btnNext;
    /**
     * Set on each click so that onFinished, which runs after the network reply, opens the verify
     * screen with that same number.
     */
    private String phone;

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_phone_login;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        edtPhone = findViewById(R.id.edt);
        btnNext = findViewById(R.id.btnNext);
        edtPhone.setOnTextChange(new LineEditText.TextChangeListener() {
            @Override
            public void onTextChanged(Editable s) {
                // The button follows the raw text only; getPhoneText is not used here.
                btnNext.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = edtPhone.getPhoneText();
                // The click checks getPhoneText's result, not the raw text the listener saw,
                // before any request is sent.
                if (TextUtils.isEmpty(phone)) {
                    showFailed("请输入正确的手机号码");
                    return;
                }
                ((PhoneLoginPresenter) mPresenter).sendCode(phone);
            }
        });
    }

    /**
     * 验证码已发送
     */
    @Override
    public void onFinished() {
        PhoneVerifyCodeActivity.startLogin(this, phone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PhoneLoginActivity.class));
    }
}
