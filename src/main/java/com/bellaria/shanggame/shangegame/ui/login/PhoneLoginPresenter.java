/*
 * Requests a login verification code for a phone number and tells the view when sending succeeded.
 * sendCode passes the phone and the phone-login type constant, then subscribes SendCodeResult and
 * SendCodeError. Both consumers reach the view through the presenter's mView, which must be
 * attached before the call.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;

import io.reactivex.functions.Consumer;

public final class PhoneLoginPresenter extends BasePresenter<LoginContract.PhoneLoginView>
        implements LoginContract.VerifyCodePresenterContract {

    /**
     * 发送登录验证码 (SendCodeResult/SendCodeError)
     */
    @SuppressLint("CheckResult")
    public final void sendCode(String phone) {
        RetrofitManager.create(ApiService.class)
                .sendMsg(phone, String.valueOf(LoginType.TYPE_PHONE_LOGIN))
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new SendCodeResult(this), new SendCodeError(this));
    }

    /**
     * Being static, the consumer has no outer instance, so it keeps the presenter in a field to
     * reach mView.
     */
    static final class SendCodeResult implements Consumer {
        final PhoneLoginPresenter presenter;

        SendCodeResult(PhoneLoginPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            BaseResult baseResult = (BaseResult) obj;
            // On code 200 the view's onFinished is called with no arguments, and the message is
            // not shown. Any other code sends the message text to showFailed.
            if (baseResult.getCode() == 200) {
                LoginContract.PhoneLoginView view = this.presenter.mView;
                new StringBuilder().append(baseResult.getMsg().toString());
                view.onFinished();
            } else {
                this.presenter.mView.showFailed(baseResult.getMsg().toString());
            }

        }
    }

    static final class SendCodeError implements Consumer {
        final PhoneLoginPresenter presenter;

        SendCodeError(PhoneLoginPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            ((Throwable) obj).getMessage();
        }
    }
}
