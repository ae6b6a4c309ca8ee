package com.bellaria.shanggame.shangegame.ui.me.personal;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the header request. Failures are ignored, so the view gets no callback.
 */
final class PersonalHeaderPresenter$2 implements Consumer {
    final PersonalHeaderPresenter presenter;

    @Override
    public final void accept(Object o) {
    }

    PersonalHeaderPresenter$2(PersonalHeaderPresenter presenter) {
        this.presenter = presenter;
    }
}
