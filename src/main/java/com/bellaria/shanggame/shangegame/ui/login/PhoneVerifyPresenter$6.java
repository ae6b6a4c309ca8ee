package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import io.reactivex.functions.Consumer;

/**
 * On code 200 the data text is handed to onError; data must be non-null or toString throws.
 */
final class PhoneVerifyPresenter$6 implements Consumer {
    final PhoneVerifyPresenter presenter;

    PhoneVerifyPresenter$6(PhoneVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        if (baseResult.getCode() == 200) {
            String obj2 = baseResult.getData().toString();
            LoginContract.LoginView view = this.presenter.mView;
            baseResult.getMsg();
            view.onError(obj2);
            return;
        }
        this.presenter.mView.showFailed(baseResult.getMsg().toString());
    }
}
