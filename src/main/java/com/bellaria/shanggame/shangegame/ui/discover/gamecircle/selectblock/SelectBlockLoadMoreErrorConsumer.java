/*
 * Handles a failed loadMoreSearchCatalog request: it hides loading and reports code 88 with no
 * data and state 4, so the view rolls searchPage back.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.selectblock;

import io.reactivex.functions.Consumer;

final class SelectBlockLoadMoreErrorConsumer implements Consumer<Throwable> {
    final SelectBlockPresenter presenter;

    SelectBlockLoadMoreErrorConsumer(SelectBlockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.mView.hideLoading();
        presenter.mView.onSearchResult(88, "请求失败，请重试", null, 4);
    }
}
