/*
 * Success handler for priseComment. It casts the emitted item to BaseResult, hides loading, and
 * passes the server code to onCommentLiked, together with the list position captured when the
 * request was made.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

final class CommentLikedConsumer implements Consumer {
    final CatalogPresenter presenter;
    final int position;

    CommentLikedConsumer(CatalogPresenter presenter, int position){
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void accept(Object o) {
        BaseResult baseResult = (BaseResult) o;

        presenter.mView.hideLoading();
        presenter.mView.onCommentLiked(baseResult.getCode(), position);
    }
}
