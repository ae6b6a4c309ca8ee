package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import io.reactivex.functions.Consumer;

/**
 * Shows the server message as success whatever the response code is.
 */
final class PhoneVerifyPresenter$1 implements Consumer {
    final PhoneVerifyPresenter presenter;

    PhoneVerifyPresenter$1(PhoneVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        this.presenter.mView.showSuccess(baseResult.getMsg().toString());
    }
}
