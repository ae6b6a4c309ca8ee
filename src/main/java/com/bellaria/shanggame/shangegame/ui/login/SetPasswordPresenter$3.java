package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import io.reactivex.functions.Consumer;

/**
 * Change-password response handler; account is kept but only the password reaches the view.
 */
final class SetPasswordPresenter$3 implements Consumer {
    final String account;
    final String password;
    final SetPasswordPresenter presenter;

    SetPasswordPresenter$3(SetPasswordPresenter presenter, String account, String password) {
        this.presenter = presenter;
        this.account = account;
        this.password = password;
    }

    @Override
    public final void accept(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        if (baseResult.getCode() == 200) {
            // The changed password is sent before the success toast, so the view updates before
            // the message.
            this.presenter.mView.showPasswordChanged(this.password);
            this.presenter.mView.showSuccess("修改成功");
        } else {
            this.presenter.mView.showFailed(baseResult.getMsg().toString());
        }

    }
}
