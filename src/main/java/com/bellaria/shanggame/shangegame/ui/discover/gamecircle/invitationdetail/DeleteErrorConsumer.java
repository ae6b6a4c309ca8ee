/*
 * Error handler for deletePost. It ignores the error object, hides loading, and reports code 88
 * with a fixed failure message to onDeleteResult.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import io.reactivex.functions.Consumer;

final class DeleteErrorConsumer implements Consumer {
    final CatalogPresenter presenter;
    DeleteErrorConsumer(CatalogPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(Object o) {
        presenter.mView.hideLoading();
        presenter.mView.onDeleteResult(88, "操作失败");
    }
}
