package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

/**
 * Error handler for uninstalled rebate requests, which only the load-more asks for: it steps
 * installPage back and marks the load-more as failed, so the same page is offered again.
 */
final class UninstalledRebateErrorConsumer implements Consumer<Throwable> {
    final RebatePresenter2 presenter;

    UninstalledRebateErrorConsumer(RebatePresenter2 rebatePresenter2) {
        super();
        presenter = rebatePresenter2;
    }

    @Override
    public final void accept(Throwable t) {
        presenter.installPage--;
        presenter.mView.showUninstalledRebates(null, 4);
    }
}
