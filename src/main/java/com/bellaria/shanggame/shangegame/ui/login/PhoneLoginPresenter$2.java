package com.bellaria.shanggame.shangegame.ui.login;

import io.reactivex.functions.Consumer;

/**
 * Error callback that reads the message and drops it, so the view gets no notice.
 */
final class PhoneLoginPresenter$2 implements Consumer {
    final PhoneLoginPresenter presenter;

    PhoneLoginPresenter$2(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}
