package com.bellaria.shanggame.shangegame.ui;

import io.reactivex.functions.Consumer;

/**
 * Error callback of the silent login and the token check; the saved account stays as it is.
 */
final class MainPresenter$6 implements Consumer<Throwable> {
    final MainPresenter presenter;

    MainPresenter$6(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
