package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.LoginThirdBean;
import io.reactivex.functions.Consumer;

/**
 * Forwards third-party login code, message and data unchecked; the view decides on the code.
 */
final class PhoneVerifyPresenter$3 implements Consumer {
    final PhoneVerifyPresenter presenter;

    PhoneVerifyPresenter$3(PhoneVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        this.presenter.mView.onThirdLoginSuccess(baseResult.getCode(), baseResult.getMsg(), (LoginThirdBean) baseResult.getData());
    }
}
