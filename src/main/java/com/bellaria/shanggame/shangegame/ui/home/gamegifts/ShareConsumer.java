/*
 * Handles the share-content response for the gift detail presenter. Loading is always hidden, and
 * the view gets the ShareBean only when the response code is exactly 200.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.ShareBean;

import io.reactivex.functions.Consumer;

final class ShareConsumer implements Consumer {
  private final GiftDetailPresenter presenter;

  ShareConsumer(GiftDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object obj) {
    BaseResult baseResult = (BaseResult) obj;
    this.presenter.mView.hideLoading();
    // Any other code is dropped silently, so the view sees neither a share nor an error.
    if (baseResult.getCode() == 200) {
      this.presenter.mView.showShare((ShareBean) baseResult.getData());
    }
  }
}
