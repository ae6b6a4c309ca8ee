package com.bellaria.shanggame.shangegame.ui.login;

import io.reactivex.functions.Consumer;

/**
 * Error callback that discards the message, so the view is not told of the failure.
 */
final class PhoneVerifyPresenter$11 implements Consumer {
    final PhoneVerifyPresenter presenter;

    PhoneVerifyPresenter$11(PhoneVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}
