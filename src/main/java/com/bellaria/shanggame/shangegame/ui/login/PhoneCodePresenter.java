/*
 * Requests an SMS code for a phone number and reports the result to the bound PhoneCodeView.
 * getSmsCode shows loading and adds phone and type to the default request parameters. It runs the
 * request through the shared schedulers and the view's lifecycle binding, and hides loading on
 * either outcome. Code 200 calls onCodeSent; any other code, or a thrown error, goes to
 * showFailed.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 绑定手机页面: 获取短信验证码
 */
public final class PhoneCodePresenter extends BasePresenter<LoginContracts.PhoneCodeView> {

    /**
     * type 为 BindPhoneActivity 的流程 (9 注册, 10 三方登录, 其他为绑定手机)
     */
    @SuppressLint("CheckResult")
    public final void getSmsCode(String phone, int type) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("phone", phone);
        // The int type is sent as its decimal string, so 10 becomes "10".
        params.put("type", String.valueOf(type));
        RetrofitManager.create(ApiService.class)
                .getSmsCode(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) {
                        mView.hideLoading();
                        // Only code 200 counts as success; for any other code the reply's own
                        // message is shown.
                        if (baseResult.getCode() == 200) {
                            mView.onCodeSent();
                        } else {
                            mView.showFailed(baseResult.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        // An error shows the throwable's own message, which can be null.
                        mView.showFailed(throwable.getMessage());
                    }
                });
    }
}
