/*
 * Success handler for the mark-all-read request: it hides the loading indicator and hands the
 * reply's code and message to onAllReadResult, which reloads on 200.
 */
package com.bellaria.shanggame.shangegame.ui.message.tixing;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

final class AllReadConsumer implements Consumer {
    final TixingPresenter presenter;
    AllReadConsumer(TixingPresenter p) {
        this.presenter = p;
    }
    @Override
    public void accept(Object o) {
        BaseResult<Object> result = (BaseResult) o;
        presenter.mView.hideLoading();
        presenter.mView.onAllReadResult(result.getCode(), result.getMsg());
    }
}
