package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;

import java.util.Map;

/**
 * Presenter that drives the account check for View2.
 */
public final class AccountCheckPresenter extends BasePresenter<AccountCheckContract.View2> implements AccountCheckContract.Presenter {

    /**
     * 检查账号是否已被注册了 ($1/$2)
     */
    @SuppressLint("CheckResult")
    public final void checkAccount(String account) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("account", account);
        RetrofitManager.create(ApiService.class)
                .checkRegiterHasUserId(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new AccountCheckPresenter$1(this), new AccountCheckPresenter$2(this));
    }
}
