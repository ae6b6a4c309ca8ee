package com.bellaria.shanggame.shangegame.ui.login;

import io.reactivex.functions.Consumer;

/**
 * Error callback that only reads the message, so the view gets nothing.
 */
final class PhoneVerifyPresenter$5 implements Consumer {
    final PhoneVerifyPresenter presenter;

    PhoneVerifyPresenter$5(PhoneVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}
