package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import io.reactivex.functions.Consumer;

/**
 * Failure handler for taking a gift from search. It sends code 0 and the error flag for the same
 * row position.
 */
final class SearchGiftLoadFailure implements Consumer {
  private final GiftSearchPresenter presenter;
  private final int position;

  SearchGiftLoadFailure(GiftSearchPresenter giftSearchPresenter, int i) {
    this.presenter = giftSearchPresenter;
    this.position = i;
  }

  @Override
  public void accept(Object obj) {
    GiftSearchPresenter giftSearchPresenter = this.presenter;
    int i = this.position;
    giftSearchPresenter.mView.hideLoading();
    giftSearchPresenter.mView.onTakeGiftResult(null, i, true, 0, "领取失败");
  }
}
