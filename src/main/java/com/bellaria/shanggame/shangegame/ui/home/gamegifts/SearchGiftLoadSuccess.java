package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.TakeGiftBean;

import io.reactivex.functions.Consumer;

/**
 * Success handler for taking a gift from the search list. It carries the row position so the view
 * can update that row.
 */
final class SearchGiftLoadSuccess implements Consumer {
  private final GiftSearchPresenter presenter;
  private final int position;

  SearchGiftLoadSuccess(GiftSearchPresenter giftSearchPresenter, int i) {
    this.presenter = giftSearchPresenter;
    this.position = i;
  }

  @Override
  public void accept(Object obj) {
    GiftSearchPresenter giftSearchPresenter = this.presenter;
    int i = this.position;
    BaseResult baseResult = (BaseResult) obj;
    giftSearchPresenter.mView.hideLoading();
    giftSearchPresenter.mView.onTakeGiftResult((TakeGiftBean) baseResult.getData(), i, false, baseResult.getCode(), baseResult.getMsg().toString());
  }
}
