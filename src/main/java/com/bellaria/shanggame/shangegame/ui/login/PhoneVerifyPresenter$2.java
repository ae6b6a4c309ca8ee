package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.net.bean.SettingPasswordBean;
import io.reactivex.functions.Consumer;

/**
 * Error callback for password setting that reuses the success method with code 88 and null data.
 */
final class PhoneVerifyPresenter$2 implements Consumer {
    final PhoneVerifyPresenter presenter;

    PhoneVerifyPresenter$2(PhoneVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.mView.onPasswordSettingSuccess(88, "注册异常", (SettingPasswordBean) null);
    }
}
