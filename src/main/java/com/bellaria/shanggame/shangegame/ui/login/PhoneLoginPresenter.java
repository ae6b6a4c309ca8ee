package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;

/**
 * Presenter for the phone login view, using the verify-code contract.
 */
public final class PhoneLoginPresenter extends BasePresenter<LoginContract.PhoneLoginView>
        implements LoginContract.VerifyCodePresenterContract {

    /**
     * 发送登录验证码 ($1/$2)
     */
    @SuppressLint("CheckResult")
    public final void sendCode(String phone) {
        RetrofitManager.create(ApiService.class)
                .sendMsg(phone, String.valueOf(LoginType.TYPE_PHONE_LOGIN))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new PhoneLoginPresenter$1(this), new PhoneLoginPresenter$2(this));
    }
}
