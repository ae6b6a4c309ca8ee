/*
 * Starts a password reset: the user enters a phone number, the ServicePresenter requests an SMS
 * code for it together with the account passed in, and onCodeVerified opens
 * PhoneVerifyCodeActivity with both in a BindPhoneBean under LoginType.TYPE_RESET. The presenter
 * also loads a support QQ number at startup, which the QQ link uses once showServiceQQ has stored
 * it. A touch may hide the soft keyboard, and the screen stays in MyApp's activity list until
 * destroyed.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.bellaria.shanggame.shangegame.MyApp;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.BindPhoneBean;
import com.bellaria.shanggame.shangegame.ui.widget.LineEditText;
import com.bellaria.shanggame.shangegame.utils.StarRatingUtils;
import com.bellaria.shanggame.shangegame.utils.StatusBarUtils;

public class ForgetPasswordActivity extends BaseActivity implements AccountContract.AccountView {
    @BindView(R.id.edt)
    LineEditText edt;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvCallQQ)
    TextView tvCallQQ;

    private String account;
    /**
     * Null until showServiceQQ runs; the QQ link ignores taps until then.
     */
    private String kefuQq;

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new ServicePresenter();
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_forget_password;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, false, false);
        StatusBarUtils.setDarkMode(false, this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorWhite));
        MyApp.getInstance().addActivity(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN so each gesture tests once; the inherited
        // isShouldHideKeyboard decides from the focused view and touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }

    @Override
    public void initView() {
        // Account given to start; it is sent with the SMS request and copied into the reset bean.
        account = getIntent().getStringExtra("account");
        // The QQ number is fetched at the end of initView, so taps before showServiceQQ arrives do
        // nothing.
        tvCallQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(kefuQq)){
                    return;
                }
                StarRatingUtils.callQQ(ForgetPasswordActivity.this, kefuQq);
            }
        });
        edt.setOnTextChange(new LineEditText.TextChangeListener() {
            @Override
            public void onTextChanged(Editable s) {
                // Next is enabled for any non-empty text; the phone check runs on click.
                if(TextUtils.isEmpty(s.toString())){
                    btnNext.setEnabled(false);
                }else {
                    btnNext.setEnabled(true);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneText = edt.getPhoneText();
                // An empty phone result is reported through showFailed instead of requesting a
                // code.
                if(!TextUtils.isEmpty(phoneText)){
                    ((ServicePresenter) mPresenter).getSmsCode(phoneText, account);
                }else {
                    showFailed("请输入正确的手机号码");
                }
            }
        });
        ((ServicePresenter) mPresenter).getServiceQQ();
    }

    public static void start(Activity activity, String account){
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        intent.putExtra("account", account);
        activity.startActivity(intent);
    }

    /**
     * Builds the reset bean from the phone given by the presenter and the stored account, then
     * moves to the verify screen.
     */
    @Override
    public void onCodeVerified(String phone) {
        BindPhoneBean bean = new BindPhoneBean();
        bean.phone = phone;
        bean.account = account;
        PhoneVerifyCodeActivity.startBind(this, bean, LoginType.TYPE_RESET);
    }

    @Override
    public void showServiceQQ(String qq) {
        kefuQq = qq;
    }
}
