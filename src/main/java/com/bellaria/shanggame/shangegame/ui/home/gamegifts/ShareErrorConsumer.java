/*
 * Handles a failed share request by hiding loading and showing a short toast; the error is not
 * inspected and the view gets no callback.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import io.reactivex.functions.Consumer;

final class ShareErrorConsumer implements Consumer {
  private final GiftDetailPresenter presenter;

  ShareErrorConsumer(GiftDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object obj) {
    this.presenter.mView.hideLoading();
    com.blankj.utilcode.util.ToastUtils.showShort("分享失败");
  }
}
