/*
 * Delivers the reply of RebatePresenter.getRebateDetail. Code 200 passes the data to
 * showRebateDetail, and any other code passes the server message to showSuccess.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.RebateDetailHistoryBean;

import io.reactivex.functions.Consumer;

final class RebateDetailConsumer implements Consumer<BaseResult<RebateDetailHistoryBean>> {
    /**
     * Presenter whose mView receives the result.
     */
    final RebatePresenter presenter;

    RebateDetailConsumer(RebatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResult<RebateDetailHistoryBean> result) {
        if (result.getCode() == 200) {
            presenter.mView.showRebateDetail(result.getData());
        } else {
            presenter.mView.showSuccess(result.getMsg().toString());
        }
    }
}
