/*
 * Error handler for priseComment. Whatever the error, it hides loading and reports code 88 with
 * the captured position, so the view can still find the row the like was for.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import io.reactivex.functions.Consumer;

final class CommentLikedErrorConsumer implements Consumer {
    final CatalogPresenter presenter;
    final int position;

    CommentLikedErrorConsumer(CatalogPresenter presenter, int position){
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void accept(Object o) {
        presenter.mView.hideLoading();
        presenter.mView.onCommentLiked(88, position);
    }
}
