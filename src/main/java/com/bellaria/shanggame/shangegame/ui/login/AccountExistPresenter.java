package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;

import java.util.Map;

//账户是否已经存的Presenter
public final class AccountExistPresenter extends BasePresenter<LoginContract.AccountExistView> implements LoginContract.AccountExistPresenterContract {

    /**
     * 检查账号是否存在 ($1/$2)
     */
    @SuppressLint("CheckResult")
    public final void getNext(String account) {
        RetrofitManager.create(ApiService.class)
                .checkLoginHasUserId(account)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new AccountExistPresenter$1(this, account), new AccountExistPresenter$2(this));
    }

    /**
     * 未登录时的信息 (客服QQ) ($3)
     */
    @SuppressLint("CheckResult")
    public final void getQq() {
        RetrofitManager.create(ApiService.class)
                .getKefuQQ()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new AccountExistPresenter$3(this), new AccountExistPresenter$5(this));
    }

    /**
     * 第三方登录: 服务器注册或登录 ($4/$5)
     */
    @SuppressLint("CheckResult")
    public final void getThirdLogin(String openid, String nickname, String gender, String icon, String thirdsType) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("icon", icon);
        params.put("thirds_type", thirdsType);
        RetrofitManager.create(ApiService.class)
                .loginBy3(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new AccountExistPresenter$4(this), new AccountExistPresenter$5(this));
    }
}
