package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;

import java.util.Map;

/**
 * Presenter for setting and changing passwords; account is held for the change flow.
 */
public final class SetPasswordPresenter extends BasePresenter<SetPasswordContract.View2> implements SetPasswordContract.Presenter {
    String account;

    /**
     * 账号密码注册 ($1/$2)
     */
    @SuppressLint("CheckResult")
    public final void register(String account, String password, String inviteCode) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("account", account);
        params.put("password", password);
        params.put("invite_code", inviteCode);
        RetrofitManager.create(ApiService.class)
                .register(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new SetPasswordPresenter$1(this, password), new SetPasswordPresenter$2(this));
    }

    /**
     * 用新密码替代被遗忘的密码 ($3/$4); key 是验证码校验通过后服务器给的
     */
    @SuppressLint("CheckResult")
    public final void resetPassword(String account, String key, String password) {
        this.account = account;
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("account", account);
        params.put("key", key);
        params.put("password", password);
        RetrofitManager.create(ApiService.class)
                .forgetPasswordToReset(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new SetPasswordPresenter$3(this, account, password), new SetPasswordPresenter$4(this));
    }
}
