package com.bellaria.shanggame.shangegame.ui.login;

import io.reactivex.functions.Consumer;

/**
 * Error callback for the account-exists request; the view is null-checked here before use.
 */
final class AccountExistPresenter$2 implements Consumer {
    final AccountExistPresenter presenter;

    AccountExistPresenter$2(AccountExistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        if (this.presenter.mView != null) {
            this.presenter.mView.onRequestFinished();
        }
        // The toast is shown even when the view is null, so the user still sees the network
        // failure.
        com.blankj.utilcode.util.ToastUtils.showLong("网络异常");
    }
}
