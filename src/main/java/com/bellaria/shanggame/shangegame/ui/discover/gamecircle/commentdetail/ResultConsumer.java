/*
 * Success handler for the delete request: casts the emitted item to BaseResult, hides loading,
 * then hands the server's code and message unchanged to showResult, leaving the view to interpret
 * them.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.commentdetail;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ResultConsumer implements Consumer {
  final CommentDetailPresenter presenter;

  ResultConsumer(CommentDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object obj) {
    BaseResult baseResult = (BaseResult) obj;
    this.presenter.mView.hideLoading();
    this.presenter.mView.showResult(baseResult.getCode(),
            baseResult.getMsg());
  }
}
