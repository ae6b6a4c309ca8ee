/*
 * Error handler for a gift take from the search list. It hides loading and reports a failure for
 * its stored row position, with null data, code 0 and a fixed failure message.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import io.reactivex.functions.Consumer;

/**
 * As a raw Consumer it accepts any error object, and that object is ignored.
 */
final class SearchGiftLoadFailure implements Consumer {
  private final GiftSearchPresenter presenter;
  private final int position;

  SearchGiftLoadFailure(GiftSearchPresenter presenter, int position) {
    this.presenter = presenter;
    this.position = position;
  }

  @Override
  public void accept(Object obj) {
    this.presenter.mView.hideLoading();
    this.presenter.mView.onTakeGiftResult(null, this.position, true, 0, "领取失败");
  }
}
