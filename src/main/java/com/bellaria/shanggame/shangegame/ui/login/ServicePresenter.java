/*
 * Serves the forgot-password screen through its AccountView with two requests. getServiceQQ loads
 * the support QQ number and shows it only when the reply has code 200 and data; any other reply,
 * or an error, is dropped without telling the user. getSmsCode shows loading and sends phone and
 * account to checkPhoneFormForget. It hides loading on either outcome, then calls onCodeVerified
 * with the same phone on code 200, or showFailed otherwise. Both requests are bound to the view's
 * lifecycle.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.NoLoginInfo;
import com.bellaria.shanggame.shangegame.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 忘记密码页面: 客服QQ, 校验手机号并发送验证码
 */
public final class ServicePresenter extends BasePresenter<AccountContract.AccountView> {

    /**
     * No loading indicator is used; the number simply appears when the reply arrives.
     */
    @SuppressLint("CheckResult")
    public final void getServiceQQ() {
        RetrofitManager.create(ApiService.class)
                .getKefuQQ()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<NoLoginInfo>>() {
                    @Override
                    public void accept(BaseResult<NoLoginInfo> baseResult) {
                        // Both the code and non-null data are required before kf_qq is read.
                        if (baseResult.getCode() == 200 && baseResult.getData() != null) {
                            mView.showServiceQQ(baseResult.getData().kf_qq);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are dropped, so the view keeps whatever it showed before.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * 校验手机号(忘记密码): 手机号是这个账号绑定的才发送验证码
     */
    @SuppressLint("CheckResult")
    public final void getSmsCode(String phone, String account) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("phone", phone);
        params.put("account", account);
        RetrofitManager.create(ApiService.class)
                .checkPhoneFormForget(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        mView.hideLoading();
                        if (baseResult.getCode() == 200) {
                            // The view gets the phone that was passed in and checked, not the
                            // field's current text.
                            mView.onCodeVerified(phone);
                        } else {
                            mView.showFailed(baseResult.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        // Network or parse errors show the throwable's own message, which can be
                        // null.
                        mView.showFailed(throwable.getMessage());
                    }
                });
    }
}
