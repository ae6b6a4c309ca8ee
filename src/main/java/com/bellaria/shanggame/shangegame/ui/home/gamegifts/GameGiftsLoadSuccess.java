/*
 * Success callback for a paged gift request bound to one list position. It hides the loading state
 * and passes the whole result, unchanged and marked as not failed, to the view.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

final class GameGiftsLoadSuccess implements Consumer<BaseResult> {
    final GameGiftsPresenter presenter;
    /**
     * Fixed at construction and echoed back, so each response reaches the view with the position
     * it was requested for.
     */
    final int position;

    GameGiftsLoadSuccess(GameGiftsPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(BaseResult data) {
        presenter.mView.hideLoading();
        presenter.mView.showPagedGifts(data, position, false);
    }
}
