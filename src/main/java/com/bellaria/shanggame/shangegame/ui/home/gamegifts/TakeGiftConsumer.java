/*
 * Handles a gift-take response for the detail presenter by hiding loading and passing the whole
 * result to showActionResult with the error flag false.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

final class TakeGiftConsumer implements Consumer {
  private final GiftDetailPresenter presenter;

  TakeGiftConsumer(GiftDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object obj) {
    BaseResult baseResult = (BaseResult) obj;
    this.presenter.mView.hideLoading();
    // The code is not checked here; the view decides whether the take succeeded.
    this.presenter.mView.showActionResult(baseResult, false);
  }
}
