/*
 * Error handler for mark-all-read: it hides loading and reports code 88, which is not 200, so no
 * reload happens.
 */
package com.bellaria.shanggame.shangegame.ui.message.tixing;

import io.reactivex.functions.Consumer;

final class AllReadErrorConsumer implements Consumer {
    final TixingPresenter presenter;
    AllReadErrorConsumer(TixingPresenter p) {
        this.presenter = p;
    }
    @Override
    public void accept(Object o) {
        presenter.mView.hideLoading();
        presenter.mView.onAllReadResult(88, "设置失败");
    }
}
