package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.SettingPasswordBean;
import io.reactivex.functions.Consumer;

/**
 * Set-password response handler; the password from the request is kept so the view receives it on
 * success.
 */
final class SetPasswordPresenter$1 implements Consumer {
    final String password;
    final SetPasswordPresenter presenter;

    SetPasswordPresenter$1(SetPasswordPresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public final void accept(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        if (baseResult.getCode() == 200) {
            // The password passed here is the one from the request, not one taken from the
            // response.
            this.presenter.mView.showPasswordSet((SettingPasswordBean) baseResult.getData(), this.password);
            return;
        }
        this.presenter.mView.showFailed(baseResult.getMsg().toString());
    }
}
