/*
 * Error handler for priseInvitation. It hides loading and reports code 88 with a fixed failure
 * message to onLikeResult.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import io.reactivex.functions.Consumer;

final class LikeErrorConsumer implements Consumer {
    final CatalogPresenter presenter;
    LikeErrorConsumer(CatalogPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(Object o) {
        presenter.mView.hideLoading();
        presenter.mView.onLikeResult(88, "点赞失败");
    }
}
