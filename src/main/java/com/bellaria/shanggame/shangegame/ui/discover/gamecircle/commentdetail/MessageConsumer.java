/*
 * Success handler for the report request: casts the emitted item to BaseResult, hides loading and
 * shows the server's message through showError whatever the result code, so acceptance and
 * rejection reach the view alike.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.commentdetail;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

final class MessageConsumer implements Consumer {
  final CommentDetailPresenter presenter;

  MessageConsumer(CommentDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object obj) {
    BaseResult baseResult = (BaseResult) obj;
    this.presenter.mView.hideLoading();
    CommentDetailContract.View2 view = (CommentDetailContract.View2) this.presenter.mView;
    baseResult.getCode();
    view.showError(baseResult.getMsg());
  }
}
