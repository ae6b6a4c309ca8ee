/*
 * Error handler for getInvitationDetail. It hides loading and reports code 88, a fixed message and
 * a null bean to onDetailLoaded.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.invitationdetail;

import io.reactivex.functions.Consumer;

final class DetailErrorConsumer implements Consumer {
    final CatalogPresenter presenter;
    DetailErrorConsumer(CatalogPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void accept(Object o) {
        presenter.mView.hideLoading();
        presenter.mView.onDetailLoaded(88, "获取详情失败", null);
    }
}
