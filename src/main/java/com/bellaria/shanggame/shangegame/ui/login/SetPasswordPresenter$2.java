package com.bellaria.shanggame.shangegame.ui.login;

import io.reactivex.functions.Consumer;

/**
 * Error callback showing the exception's toString text.
 */
final class SetPasswordPresenter$2 implements Consumer {
    final SetPasswordPresenter presenter;

    SetPasswordPresenter$2(SetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.mView.showFailed(((Throwable) obj).toString());
    }
}
