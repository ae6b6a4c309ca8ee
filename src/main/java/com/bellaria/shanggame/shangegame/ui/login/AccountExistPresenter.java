/*
 * Drives the account-exists step of login, a customer-service lookup, and server-side third-party
 * login. Each public method starts one request through RetrofitManager, applies the shared
 * scheduler and the view's bindToLife transformers, then subscribes a nested success consumer and
 * an error consumer. These consumers hold this presenter and call back into its mView.
 * getThirdLogin shows a loading indicator before its request, and both of its consumers hide it
 * again. getQq reuses ThirdLoginError as its error handler, so a failed lookup also calls
 * hideLoading.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.LoginThirdBean;
import com.bellaria.shanggame.shangegame.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.Map;

//账户是否已经存的Presenter
public final class AccountExistPresenter extends BasePresenter<LoginContract.AccountExistView> implements LoginContract.AccountExistPresenterContract {

    /**
     * 检查账号是否存在 (AccountExistResult/AccountExistError)
     */
    @SuppressLint("CheckResult")
    public final void getNext(String account) {
        // Unlike the other requests, the account is passed directly rather than through the
        // default parameter map. It is also kept in AccountExistResult, so the view gets back the
        // same value it asked about.
        RetrofitManager.create(ApiService.class)
                .checkLoginHasUserId(account)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new AccountExistResult(this, account), new AccountExistError(this));
    }

    /**
     * 未登录时的信息 (客服QQ) (ServiceQqResult)
     */
    @SuppressLint("CheckResult")
    public final void getQq() {
        RetrofitManager.create(ApiService.class)
                .getKefuQQ()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new ServiceQqResult(this), new ThirdLoginError(this));
    }

    /**
     * 第三方登录: 服务器注册或登录 (ThirdLoginResult/ThirdLoginError)
     */
    @SuppressLint("CheckResult")
    public final void getThirdLogin(String openid, String nickname, String gender, String icon, String thirdsType) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("icon", icon);
        // thirds_type carries the platform chosen by the caller, whereas
        // PhoneVerifyPresenter.thirdLoginBind reads it from UserUtils.
        params.put("thirds_type", thirdsType);
        RetrofitManager.create(ApiService.class)
                .loginBy3(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new ThirdLoginResult(this), new ThirdLoginError(this));
    }

    /**
     * Static nested consumers keep no implicit outer instance, so the presenter and the requested
     * account are held in explicit final fields.
     */
    static final class AccountExistResult implements Consumer {
        final AccountExistPresenter presenter;

        final String account;

        AccountExistResult(AccountExistPresenter presenter, String account) {
            this.presenter = presenter;
            this.account = account;
        }

        @Override
        public final void accept(Object obj) {
            // On code 200 the view receives the account captured at request time; any other code
            // shows a fixed message.
            if (((BaseResult) obj).getCode() == 200) {
                this.presenter.mView.onAccountChecked(this.account);
            } else {
                this.presenter.mView.showFailed("\u8d26\u53f7\u4e0d\u5b58\u5728");
            }
            // onRequestFinished runs after either branch, so the view is told the request ended
            // whatever the code was.
            this.presenter.mView.onRequestFinished();
        }
    }

    static final class AccountExistError implements Consumer {
        final AccountExistPresenter presenter;

        AccountExistError(AccountExistPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            // This handler checks mView for null before using it; the toast does not need the view
            // and is shown either way.
            if (this.presenter.mView != null) {
                this.presenter.mView.onRequestFinished();
            }
            com.blankj.utilcode.util.ToastUtils.showLong("网络异常");
        }
    }

    static final class ServiceQqResult implements Consumer {
        final AccountExistPresenter presenter;

        ServiceQqResult(AccountExistPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            BaseResult baseResult = (BaseResult) obj;
            BaseContract.BaseView view = this.presenter.mView;
            baseResult.getData();
        }
    }

    static final class ThirdLoginResult implements Consumer {
        final AccountExistPresenter presenter;

        ThirdLoginResult(AccountExistPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            BaseResult baseResult = (BaseResult) obj;
            // Hides loading first, then passes the message's toString and the data cast to
            // LoginThirdBean. The code is not checked, so the view receives these for any reply
            // the server sends.
            this.presenter.mView.hideLoading();
            this.presenter.mView.onThirdLogin(baseResult.getMsg().toString(), (LoginThirdBean) baseResult.getData());
        }
    }

    static final class ThirdLoginError implements Consumer {
        final AccountExistPresenter presenter;

        ThirdLoginError(AccountExistPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            Throwable th = (Throwable) obj;
            this.presenter.mView.hideLoading();
            // Shows a short toast with the throwable's message; string concatenation prints a null
            // message as "null".
            com.blankj.utilcode.util.ToastUtils.showShort("异常：" + th.getMessage());
        }
    }
}
