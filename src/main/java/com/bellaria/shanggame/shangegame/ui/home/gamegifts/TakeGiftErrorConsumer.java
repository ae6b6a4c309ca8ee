/*
 * Handles a failed gift-take request by hiding loading and calling showActionResult with a null
 * result and the error flag true, which the view can tell apart from a server reply.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import io.reactivex.functions.Consumer;

final class TakeGiftErrorConsumer implements Consumer {
  private final GiftDetailPresenter presenter;

  TakeGiftErrorConsumer(GiftDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object obj) {
    this.presenter.mView.hideLoading();
    this.presenter.mView.showActionResult(null, true);
  }
}
