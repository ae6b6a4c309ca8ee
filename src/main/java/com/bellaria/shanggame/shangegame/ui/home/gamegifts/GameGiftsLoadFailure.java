/*
 * Error callback for a paged gift request bound to one list position. It hides the loading state
 * and reports a failed result with no data for that position.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import io.reactivex.functions.Consumer;

final class GameGiftsLoadFailure implements Consumer<Throwable> {
    final GameGiftsPresenter presenter;
    /**
     * Fixed at construction and handed back to the view unchanged, so the view can match the
     * outcome to the entry that asked for it.
     */
    final int position;

    GameGiftsLoadFailure(GameGiftsPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(Throwable throwable) {
        presenter.mView.hideLoading();
        presenter.mView.showPagedGifts(null, position, true);
    }
}
