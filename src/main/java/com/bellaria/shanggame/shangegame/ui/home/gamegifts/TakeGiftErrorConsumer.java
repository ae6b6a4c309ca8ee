package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import io.reactivex.functions.Consumer;

/**
 * Error handler for taking a gift. A thrown error reaches the view as a null result with the error
 * flag set.
 */
final class TakeGiftErrorConsumer implements Consumer {
  private final GiftDetailPresenter presenter;

  TakeGiftErrorConsumer(GiftDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object obj) {
    GiftDetailPresenter giftDetailPresenter = this.presenter;
    giftDetailPresenter.mView.hideLoading();
    giftDetailPresenter.mView.showActionResult(null, true);
  }
}
