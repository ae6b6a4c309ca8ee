package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

/**
 * Error handler that only hides the loading indicator.
 */
final class InviteHistoryErrorConsumer implements Consumer<Throwable> {
    final InviteHistoryPresenter presenter;

    InviteHistoryErrorConsumer(InviteHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        presenter.mView.hideLoading();
    }
}
