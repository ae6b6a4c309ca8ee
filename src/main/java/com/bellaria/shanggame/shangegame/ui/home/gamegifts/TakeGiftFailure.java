/*
 * Error callback for taking a gift from a list row. It hides the loading state and reports a
 * failed take for that row with no bean, code 0 and a fixed message.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import io.reactivex.functions.Consumer;

final class TakeGiftFailure implements Consumer<Throwable> {
    final GiftListPresenter presenter;
    /**
     * Row position fixed at construction, so the view can update the row that started the request.
     */
    final int position;

    TakeGiftFailure(GiftListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(Throwable throwable) {
        presenter.mView.hideLoading();
        presenter.mView.showTakeGiftResult(null, position, true, 0, "领取失败");
    }
}
