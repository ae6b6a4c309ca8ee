/*
 * Success handler for reportPost. It hides loading and forwards only the server's msg to
 * onMessage, so the view gets the same callback whatever code the server returned.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

final class MessageConsumer implements Consumer {
    final CatalogPresenter presenter;
    MessageConsumer(CatalogPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(Object o) {
        BaseResult baseResult = (BaseResult) o;
        presenter.mView.hideLoading();
        InvitationDetailContract.CatalogView view = presenter.mView;
        baseResult.getCode();
        view.onMessage(baseResult.getMsg());
    }
}
