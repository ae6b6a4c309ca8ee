package com.bellaria.shanggame.shangegame.ui;

import io.reactivex.functions.Consumer;

/**
 * Error callback of the version check; no update is offered.
 */
final class MainPresenter$4 implements Consumer<Throwable> {
    final MainPresenter presenter;

    MainPresenter$4(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
