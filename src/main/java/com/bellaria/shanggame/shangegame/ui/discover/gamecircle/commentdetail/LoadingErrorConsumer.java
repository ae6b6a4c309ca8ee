/*
 * Error handler for the delete request: hides loading and reports code 88 with a fixed failure
 * message through showResult, ignoring the throwable.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.commentdetail;

import io.reactivex.functions.Consumer;

final class LoadingErrorConsumer implements Consumer {
  final CommentDetailPresenter presenter;

  LoadingErrorConsumer(CommentDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object obj) {
    this.presenter.mView.hideLoading();
    this.presenter.mView.showResult(88, "操作失败");
  }
}
