package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.SettingPasswordBean;
import io.reactivex.functions.Consumer;

/**
 * Forwards code, message and data unfiltered; the view must judge success from the code.
 */
final class PhoneVerifyPresenter$12 implements Consumer {
    final PhoneVerifyPresenter presenter;

    PhoneVerifyPresenter$12(PhoneVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        this.presenter.mView.onPasswordSettingSuccess(baseResult.getCode(), baseResult.getMsg(), (SettingPasswordBean) baseResult.getData());
    }
}
