/*
 * Sends an account name with the default request parameters to the register-check endpoint and
 * passes the outcome to the view. checkAccount builds the request, applies the shared scheduler
 * and the view's bindToLife transformers, and subscribes two nested consumers. CheckAccountResult
 * handles a server reply and CheckAccountError handles a thrown failure. Both reach the view only
 * through the presenter's inherited mView, which must already be attached because the request
 * itself calls mView.bindToLife().
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.CheckAccountBean;
import com.bellaria.shanggame.shangegame.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class AccountCheckPresenter extends BasePresenter<AccountCheckContract.View2> implements AccountCheckContract.Presenter {

    /**
     * 检查账号是否已被注册了 (CheckAccountResult/CheckAccountError)
     */
    @SuppressLint("CheckResult")
    public final void checkAccount(String account) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // put replaces any default entry already stored under "account".
        params.put("account", account);
        RetrofitManager.create(ApiService.class)
                .checkRegiterHasUserId(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new CheckAccountResult(this), new CheckAccountError(this));
    }

    static final class CheckAccountResult implements Consumer {
        final AccountCheckPresenter presenter;

        CheckAccountResult(AccountCheckPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            BaseResult baseResult = (BaseResult) obj;
            // Only code 200 passes the data, cast to CheckAccountBean, to the view; any other code
            // shows the server message instead.
            if (baseResult.getCode() == 200) {
                this.presenter.mView.showCheckAccount((CheckAccountBean) baseResult.getData());
                return;
            }
            // Concatenating with "" turns a null message into the text "null" instead of throwing.
            this.presenter.mView.showFailed("" + baseResult.getMsg());
        }
    }

    static final class CheckAccountError implements Consumer {
        final AccountCheckPresenter presenter;

        CheckAccountError(AccountCheckPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            // toString includes the throwable's class name as well as its message.
            this.presenter.mView.showFailed("" + ((Throwable) obj).toString());
        }
    }
}
