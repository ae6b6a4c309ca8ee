/*
 * Success handler for a gift take from the search list. It casts the response to BaseResult and
 * forwards its data as a TakeGiftBean, together with its code and message, the error flag false
 * and the row position it was built with.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.TakeGiftBean;

import io.reactivex.functions.Consumer;

final class SearchGiftLoadSuccess implements Consumer {
  private final GiftSearchPresenter presenter;
  private final int position;

  SearchGiftLoadSuccess(GiftSearchPresenter presenter, int position) {
    this.presenter = presenter;
    this.position = position;
  }

  @Override
  public void accept(Object obj) {
    BaseResult baseResult = (BaseResult) obj;
    this.presenter.mView.hideLoading();
    // The error flag stays false whatever the code is, so a rejected take arrives with its server
    // code and the view must check it.
    this.presenter.mView.onTakeGiftResult((TakeGiftBean) baseResult.getData(), this.position, false, baseResult.getCode(), baseResult.getMsg().toString());
  }
}
