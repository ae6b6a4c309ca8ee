/*
 * Error callback for a category request. It hides the loading state on the presenter's view, then
 * passes the throwable's message to the view's failure display.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import io.reactivex.functions.Consumer;

final class CategoryFailure implements Consumer<Throwable> {
    final CategoryPresenter presenter;

    CategoryFailure(CategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        presenter.mView.hideLoading();
        presenter.mView.showFailed(throwable.getMessage());
    }
}
