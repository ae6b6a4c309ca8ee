package com.bellaria.shanggame.shangegame.ui.login;

import io.reactivex.functions.Consumer;

/**
 * Error callback showing toString, which keeps the exception class name.
 */
final class AccountCheckPresenter$2 implements Consumer {
    final AccountCheckPresenter presenter;

    AccountCheckPresenter$2(AccountCheckPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.mView.showFailed("" + ((Throwable) obj).toString());
    }
}
