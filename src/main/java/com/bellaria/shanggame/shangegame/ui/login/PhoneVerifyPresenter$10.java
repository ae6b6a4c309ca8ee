package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import io.reactivex.functions.Consumer;

/**
 * Response handler where code 200 means done and data and message are ignored; other codes show
 * the server message.
 */
final class PhoneVerifyPresenter$10 implements Consumer {
    final PhoneVerifyPresenter presenter;

    PhoneVerifyPresenter$10(PhoneVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        if (baseResult.getCode() == 200) {
            baseResult.getData();
            LoginContract.LoginView view = this.presenter.mView;
            baseResult.getMsg();
            // Returning here keeps the failure path below from also running.
            view.onDone();
            return;
        }
        this.presenter.mView.showFailed(baseResult.getMsg().toString());
    }
}
