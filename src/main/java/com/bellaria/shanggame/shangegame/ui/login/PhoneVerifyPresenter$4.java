package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.bean.LoginThirdBean;
import io.reactivex.functions.Consumer;

/**
 * Error callback that reports failure through the success method with code 88 and null data.
 */
final class PhoneVerifyPresenter$4 implements Consumer {
    final PhoneVerifyPresenter presenter;

    PhoneVerifyPresenter$4(PhoneVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.mView.onThirdLoginSuccess(88, "登录失败", (LoginThirdBean) null);
    }
}
