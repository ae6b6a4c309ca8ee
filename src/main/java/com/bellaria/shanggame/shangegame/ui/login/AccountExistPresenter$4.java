package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.LoginThirdBean;
import io.reactivex.functions.Consumer;

/**
 * Third-party login response handler; the loading indicator is hidden before the result is handed
 * to the view.
 */
final class AccountExistPresenter$4 implements Consumer {
    final AccountExistPresenter presenter;

    AccountExistPresenter$4(AccountExistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        this.presenter.mView.hideLoading();
        // Passes the message and data on without checking the code, so failures reach the view
        // too.
        this.presenter.mView.onThirdLogin(baseResult.getMsg().toString(), (LoginThirdBean) baseResult.getData());
    }
}
