/*
 * Success handler for deleteComment. It casts the emitted item to BaseResult, hides loading, and
 * forwards the server's code and msg unchanged to onRefreshResult.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

final class RefreshConsumer implements Consumer {
    final CatalogPresenter presenter;
    RefreshConsumer(CatalogPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(Object o) {
        BaseResult baseResult = (BaseResult) o;

        presenter.mView.hideLoading();
        presenter.mView.onRefreshResult(baseResult.getCode(), baseResult.getMsg());
    }
}
