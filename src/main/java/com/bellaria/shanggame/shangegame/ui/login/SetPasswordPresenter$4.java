package com.bellaria.shanggame.shangegame.ui.login;

import io.reactivex.functions.Consumer;

/**
 * Error callback showing the throwable's message, which may be null.
 */
final class SetPasswordPresenter$4 implements Consumer {
    final SetPasswordPresenter presenter;

    SetPasswordPresenter$4(SetPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.mView.showFailed(((Throwable) obj).getMessage());
    }
}
