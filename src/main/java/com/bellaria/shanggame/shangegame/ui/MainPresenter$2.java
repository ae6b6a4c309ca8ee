package com.bellaria.shanggame.shangegame.ui;

import io.reactivex.functions.Consumer;

/**
 * Error callback of the share info request; the start goes on without it.
 */
final class MainPresenter$2 implements Consumer<Throwable> {
    final MainPresenter presenter;

    MainPresenter$2(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
