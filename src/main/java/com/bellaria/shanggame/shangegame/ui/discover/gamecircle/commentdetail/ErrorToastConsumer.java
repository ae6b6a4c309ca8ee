/*
 * Error handler for the report request: hides loading and passes a fixed failure message to
 * showError, ignoring the throwable it receives.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.commentdetail;

import io.reactivex.functions.Consumer;

final class ErrorToastConsumer implements Consumer {
  final CommentDetailPresenter presenter;

  ErrorToastConsumer(CommentDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object obj) {
    this.presenter.mView.hideLoading();
    this.presenter.mView.showError("操作失败");
  }
}
