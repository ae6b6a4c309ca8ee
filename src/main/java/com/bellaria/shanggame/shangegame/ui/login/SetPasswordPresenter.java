/*
 * Registers an account with a password, or resets a forgotten password using a key, and reports
 * the result to the view. Each request method fills the default parameter map, sends it, and
 * subscribes a result consumer and an error consumer that reach the view through mView. The result
 * consumer captures the password at call time, so the success callback can hand the same plaintext
 * back to the view. resetPassword also stores the account in the account field; register does not.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.SettingPasswordBean;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class SetPasswordPresenter extends BasePresenter<SetPasswordContract.View2> implements SetPasswordContract.Presenter {
    /**
     * Written by resetPassword each time it runs; register leaves it unchanged.
     */
    String account;

    /**
     * 账号密码注册 (RegisterResult/RegisterError)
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
                .subscribe(new RegisterResult(this, password), new RegisterError(this));
    }

    /**
     * 用新密码替代被遗忘的密码 (ResetPasswordResult/ResetPasswordError); key 是验证码校验通过后服务器给的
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
                .subscribe(new ResetPasswordResult(this, account, password), new ResetPasswordError(this));
    }

    /**
     * Static, so it keeps no hidden link to the presenter; the presenter is held explicitly for
     * access to mView.
     */
    static final class RegisterResult implements Consumer {
        final String password;
        final SetPasswordPresenter presenter;

        RegisterResult(SetPasswordPresenter presenter, String password) {
            this.presenter = presenter;
            this.password = password;
        }

        @Override
        public final void accept(Object obj) {
            BaseResult baseResult = (BaseResult) obj;
            // Only code 200 passes the bean and the captured password to showPasswordSet; other
            // codes show the message.
            if (baseResult.getCode() == 200) {
                this.presenter.mView.showPasswordSet((SettingPasswordBean) baseResult.getData(), this.password);
                return;
            }
            this.presenter.mView.showFailed(baseResult.getMsg().toString());
        }
    }

    static final class RegisterError implements Consumer {
        final SetPasswordPresenter presenter;

        RegisterError(SetPasswordPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            // toString includes the throwable's class name, unlike ResetPasswordError, which shows
            // only getMessage.
            this.presenter.mView.showFailed(((Throwable) obj).toString());
        }
    }

    static final class ResetPasswordResult implements Consumer {
        final String account;
        final String password;
        final SetPasswordPresenter presenter;

        ResetPasswordResult(SetPasswordPresenter presenter, String account, String password) {
            this.presenter = presenter;
            this.account = account;
            this.password = password;
        }

        @Override
        public final void accept(Object obj) {
            BaseResult baseResult = (BaseResult) obj;
            // On code 200 two view calls run in order: showPasswordChanged with the new password,
            // then showSuccess with a fixed text. Any other code shows the server message.
            if (baseResult.getCode() == 200) {
                this.presenter.mView.showPasswordChanged(this.password);
                this.presenter.mView.showSuccess("修改成功");
            } else {
                this.presenter.mView.showFailed(baseResult.getMsg().toString());
            }

        }
    }

    static final class ResetPasswordError implements Consumer {
        final SetPasswordPresenter presenter;

        ResetPasswordError(SetPasswordPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            // getMessage may be null, in which case showFailed receives null.
            this.presenter.mView.showFailed(((Throwable) obj).getMessage());
        }
    }
}
