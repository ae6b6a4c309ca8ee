package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

/**
 * Error handler that hides the loading indicator and steps a failed next page back, so the
 * page is offered again.
 */
final class InviteHistoryErrorConsumer implements Consumer<Throwable> {
    final InviteHistoryPresenter presenter;

    InviteHistoryErrorConsumer(InviteHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        presenter.mView.hideLoading();
        if (!presenter.refreshing) {
            presenter.page--;
            presenter.mView.showInviteHistory(null, 4);
        }
    }
}
