/*
 * Error handler for getRebateDetail. It calls getMessage on the throwable and leaves the view as
 * it is.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

final class RebateErrorConsumer implements Consumer<Throwable> {
    final RebatePresenter presenter;

    RebateErrorConsumer(RebatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable t) {
        t.getMessage();

    }
}
