/*
 * Logs in with account and password for the password screen's LoginNextView. login shows loading,
 * calls userLogin with the device id from PhoneUtils, and hides loading when the reply or an error
 * arrives. On code 200 the reply data is treated as a Gson map and passed to onThirdUserLoaded
 * along with its phone entry. Other codes and errors go to showFailed.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.PhoneUtils;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.functions.Consumer;

/**
 * 输入密码页面: 账号密码登录
 */
public final class ThirdLoginPresenter extends BasePresenter<LoginContract.LoginNextView> {

    @SuppressLint("CheckResult")
    public final void login(String account, String password) {
        mView.showLoading();
        RetrofitManager.create(ApiService.class)
                .userLogin(account, password, PhoneUtils.getDeviceId())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        mView.hideLoading();
                        if (baseResult.getCode() == 200) {
                            // The data is cast to LinkedTreeMap with no check, so a 200 reply must
                            // carry a JSON object. The phone entry is cast to String and is null
                            // when the key is absent.
                            LinkedTreeMap map = (LinkedTreeMap) baseResult.getData();
                            mView.onThirdUserLoaded(map, (String) map.get("phone"));
                        } else {
                            mView.showFailed(baseResult.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        mView.showFailed(throwable.getMessage());
                    }
                });
    }
}
