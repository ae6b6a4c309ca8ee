package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

/**
 * Error handler for uninstalled rebate requests; it ignores every error.
 */
final class UninstalledRebateErrorConsumer implements Consumer<Throwable> {
    final RebatePresenter2 presenter;

    UninstalledRebateErrorConsumer(RebatePresenter2 rebatePresenter2) {
        super();
        presenter = rebatePresenter2;
    }

    @Override
    public final void accept(Throwable t) {
    }
}
