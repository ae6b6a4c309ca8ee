package com.bellaria.shanggame.shangegame.ui.login;

import io.reactivex.functions.Consumer;

/**
 * Error callback showing the throwable's message, which may be null.
 */
final class PhoneVerifyPresenter$9 implements Consumer {
    final PhoneVerifyPresenter presenter;

    PhoneVerifyPresenter$9(PhoneVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.mView.showFailed(((Throwable) obj).getMessage());
    }
}
