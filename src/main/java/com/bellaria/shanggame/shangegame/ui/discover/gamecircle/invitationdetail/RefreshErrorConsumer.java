/*
 * Error handler for deleteComment. It hides loading and reports code 88 with a fixed failure
 * message to onRefreshResult.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import io.reactivex.functions.Consumer;

final class RefreshErrorConsumer implements Consumer {
    final CatalogPresenter presenter;
    RefreshErrorConsumer(CatalogPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(Object o) {
        presenter.mView.hideLoading();
        presenter.mView.onRefreshResult(88, "操作失败");
    }
}
