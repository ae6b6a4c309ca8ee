package com.bellaria.shanggame.shangegame.ui.login;

import io.reactivex.functions.Consumer;

/**
 * Error callback that shows the throwable's message, which may be null.
 */
final class PhoneVerifyPresenter$7 implements Consumer {
    final PhoneVerifyPresenter presenter;

    PhoneVerifyPresenter$7(PhoneVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.mView.showFailed(((Throwable) obj).getMessage());
    }
}
