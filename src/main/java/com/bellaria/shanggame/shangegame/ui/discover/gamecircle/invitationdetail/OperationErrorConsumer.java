/*
 * Error handler for reportPost. It hides loading and sends a fixed failure message to onMessage;
 * like MessageConsumer, it passes no code.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import io.reactivex.functions.Consumer;

final class OperationErrorConsumer implements Consumer {
    final CatalogPresenter presenter;
    OperationErrorConsumer(CatalogPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(Object o) {
        presenter.mView.hideLoading();
        presenter.mView.onMessage("操作失败");
    }
}
