/*
 * Drives the password-change screen's two network calls. One call requests an SMS code for the
 * logged-in token. The other submits that code with the new password and its repeat. Each call
 * builds the default parameter map, adds the token, runs with the schedulers from RxSchedulers and
 * is bound to the view's lifecycle through bindToLife. Results and failures go to four nested
 * static consumers, each holding the presenter and reaching the view through presenter.mView when
 * the callback runs, not at subscribe time. Only the modify call shows and hides the loading
 * indicator.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.motifypw;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Sends the SMS code and changes the password with it; the request callbacks live in the nested
 * classes below, which read mView from this presenter.
 */
public final class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordContract.View2> implements ModifyPasswordContract.Presenter {

    /**
     * 发送验证码 to the account's bound phone (user/currency_sms_by_token with the token only).
     */
    @SuppressLint("CheckResult")
    public void sendCode() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        // subscribe's Disposable is dropped, hence the CheckResult suppression; ending the stream
        // is left to bindToLife.
        RetrofitManager.create(ApiService.class).getBindPhoneCode(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new SendCodeResult(this), new SendCodeError(this));
    }

    /**
     * 修改密码 with the SMS code.
     */
    @SuppressLint("CheckResult")
    public void modifyPw(String code, String newPw, String reNewPw) {
        // Loading is shown before the request is built, and both ModifyPasswordResult and
        // ModifyPasswordError hide it again.
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        // No check is made here that newPw equals reNewPw or that any value is non-empty; the
        // three values go into the map as given.
        params.put("vcode", code);
        params.put("password", newPw);
        params.put("repassword", reNewPw);
        RetrofitManager.create(ApiService.class).modifyPw(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new ModifyPasswordResult(this, mView), new ModifyPasswordError(this));
    }

    /**
     * Handles the modify response. BConsumer.accept runs first, then loading is hidden. Code 200
     * calls onSuccess with the message, and any other code shows the message as a short toast.
     */
    static final class ModifyPasswordResult extends BConsumer<BaseResult> {
        final ModifyPasswordPresenter presenter;

        /**
         * mView goes to BConsumer's constructor, while this class itself reaches the view through
         * presenter.mView.
         */
        ModifyPasswordResult(final ModifyPasswordPresenter presenter, final BaseContract.BaseView mView) {
            super(mView);
            this.presenter = presenter;
        }

        @Override
        public final void accept(final BaseResult result) {
            super.accept(result);
            this.presenter.mView.hideLoading();
            if (result.getCode() == 200) {
                this.presenter.mView.onSuccess(result.getMsg());
                // Returning here keeps the success message from also being shown as a toast.
                return;
            }
            ToastUtils.showShort(result.getMsg());
        }
    }

    /**
     * Any failure of the modify stream hides loading and shows a fixed toast; the throwable itself
     * is never inspected.
     */
    static final class ModifyPasswordError implements Consumer {
        final ModifyPasswordPresenter presenter;

        ModifyPasswordError(final ModifyPasswordPresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(final Object throwable) {
            this.presenter.mView.hideLoading();
            ToastUtils.showShort("\u7f51\u7edc\u9519\u8bef");
        }
    }

    /**
     * Send-code result handler that splits by code: 1032 goes to onNeedLogin and every other code
     * goes to onCodeSent with the code.
     */
    static final class SendCodeResult implements Consumer {
        final ModifyPasswordPresenter presenter;

        SendCodeResult(final ModifyPasswordPresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(final Object response) {
            // The cast assumes the stream emits a BaseResult; any other type would throw
            // ClassCastException inside the consumer.
            final BaseResult baseResult = (BaseResult) response;
            if (baseResult.getCode() == 1032) {
                // getMsg() must be non-null on both branches, as toString is called on it.
                this.presenter.mView.onNeedLogin(baseResult.getMsg().toString());
            } else {
                this.presenter.mView.onCodeSent(baseResult.getCode(), baseResult.getMsg().toString());
            }
        }
    }

    /**
     * Send-code failures only show the fixed toast; there is no loading state to clear, since
     * sendCode never shows one.
     */
    static final class SendCodeError implements Consumer {
        final ModifyPasswordPresenter presenter;

        SendCodeError(final ModifyPasswordPresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(final Object throwable) {
            ToastUtils.showShort("\u7f51\u7edc\u9519\u8bef");
        }
    }
}
