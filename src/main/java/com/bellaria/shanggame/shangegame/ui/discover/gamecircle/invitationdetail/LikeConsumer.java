/*
 * Success handler for priseInvitation. It hides loading and sends the server's code to
 * onLikeResult with a fixed success message; the server's own msg is not forwarded.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

final class LikeConsumer implements Consumer {

    final CatalogPresenter presenter;

    LikeConsumer(CatalogPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) {
        BaseResult baseResult = (BaseResult) o;

        presenter.mView.hideLoading();
        presenter.mView.onLikeResult(baseResult.getCode(), "点赞成功");
    }
}
