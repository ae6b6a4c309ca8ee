/*
 * Error handler that accepts any throwable and drops it, so a failure shows nothing to the user.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

final class MeInfoErrorConsumer implements Consumer {
    final MePresenter presenter;

    MeInfoErrorConsumer(MePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object throwable) {
    }
}
