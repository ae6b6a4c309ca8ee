/*
 * Lets the user edit nickname and signature, and reach the phone, password, real-name and
 * third-party binding screens. UserInfoPresenter loads the profile in onResume, so it reloads each
 * time the screen returns to the front. showUserInfo fills the fields and keeps the bean in
 * userInfo. The click handlers read userInfo only when clicked, so before the first answer they
 * pass on false or nulls. Saving sends the trimmed text of both fields to updateUserInfo. A
 * login-required answer shows its message and opens the login screen.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.R;
import com.bellaria.shanggame.shangegame.base.BaseActivity;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.UserInfoBean;
import com.bellaria.shanggame.shangegame.ui.login.LoginActivity;
import com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone.UserBindPhoneActivity;
import com.bellaria.shanggame.shangegame.ui.me.userinfo.bindthird.BindThirdActivity;
import com.bellaria.shanggame.shangegame.ui.me.userinfo.identify.UserIdentifyActivity;
import com.bellaria.shanggame.shangegame.ui.me.userinfo.motifypw.ModifyPwActivity;

/**
 * Edit profile (opened from the personal page): nickname and signature (UserInfoPresenter), and the
 * account-security entries: phone, password, real name, third-party bindings.
 */
public class UserInfoActivity extends BaseActivity implements UserInfoContract.UserInfoView {

    private EditText etNickname;
    private EditText etAutograph;
    private TextView tvPhone;
    private TextView tvIdentify;
    /**
     * Latest profile from showUserInfo; null until the first load and after a null answer.
     */
    private UserInfoBean userInfo;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
    }

    @Override
    public int getActivityLayoutID() {
        return R.layout.act_user_info;
    }

    @Override
    public BaseContract.BasePresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.personal_edit);
        etNickname = findViewById(R.id.etNickname);
        etAutograph = findViewById(R.id.etAutograph);
        tvPhone = findViewById(R.id.tvPhone);
        tvIdentify = findViewById(R.id.tvIdentify);
        // 有手机号时进入修改手机号，没有时直接绑定
        findViewById(R.id.rlPhone).setOnClickListener(v -> UserBindPhoneActivity.launch(mContext,
                userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())));
        findViewById(R.id.rlPassword).setOnClickListener(v -> ModifyPwActivity.start(mContext));
        // Idcard and real name are passed as null when no profile has loaded yet.
        findViewById(R.id.rlIdentify).setOnClickListener(v -> UserIdentifyActivity.start(mContext,
                userInfo == null ? null : userInfo.getIdcard(), userInfo == null ? null : userInfo.getReal_name()));
        findViewById(R.id.rlBindThird).setOnClickListener(v -> BindThirdActivity.start(mContext));
        // Both fields are trimmed before sending, so " Ann " goes out as "Ann".
        findViewById(R.id.tvSave).setOnClickListener(v -> ((UserInfoPresenter) mPresenter).updateUserInfo(
                etNickname.getText().toString().trim(), etAutograph.getText().toString().trim()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从绑定手机、实名认证回来时刷新
        ((UserInfoPresenter) mPresenter).loadUserInfo();
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // Stored before the null check, so a null answer also clears the earlier profile while
        // leaving the fields as they were.
        this.userInfo = userInfo;
        if (userInfo == null) {
            return;
        }
        etNickname.setText(userInfo.getNickname());
        etAutograph.setText(userInfo.getAutograph());
        tvPhone.setText(userInfo.getPhone());
        tvIdentify.setText(userInfo.getReal_name());
    }

    @Override
    public void onLoginRequired(String msg) {
        ToastUtils.showShort(msg);
        LoginActivity.start(mContext);
    }
}
