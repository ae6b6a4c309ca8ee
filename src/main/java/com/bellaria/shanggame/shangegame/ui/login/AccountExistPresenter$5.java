package com.bellaria.shanggame.shangegame.ui.login;

import io.reactivex.functions.Consumer;

/**
 * Error callback for third-party login; hides loading so the view does not stay blocked.
 */
final class AccountExistPresenter$5 implements Consumer {
    final AccountExistPresenter presenter;

    AccountExistPresenter$5(AccountExistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        this.presenter.mView.hideLoading();
        // Only logs the message, and the user is given no failure text.
        com.blankj.utilcode.util.ToastUtils.showShort("异常：" + th.getMessage());
    }
}
