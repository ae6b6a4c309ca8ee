/*
 * Receives the related-games response, casts it to BaseResult, hides the view's loading indicator,
 * and passes the result's data to the view as an unchecked list.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

import java.util.List;

final class DownloadSuccessConsumer implements Consumer {
    final DownloadPresenter presenter;

    DownloadSuccessConsumer(DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object result) {
        BaseResult baseResult = (BaseResult) result;
        this.presenter.mView.hideLoading();
        this.presenter.mView.showRelatedGames((List) baseResult.getData());
    }
}
