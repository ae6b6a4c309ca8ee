/*
 * Delivers the reply of RebatePresenter.getRebateRule. It hides the loading that getRebateRule
 * showed before it checks the code, so loading ends on every reply, whether or not the code is
 * 200.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.RebateRuleBean;

import io.reactivex.functions.Consumer;

final class RebateRuleConsumer implements Consumer<BaseResult<RebateRuleBean>> {
    final RebatePresenter presenter;

    RebateRuleConsumer(RebatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResult<RebateRuleBean> result) {
        presenter.mView.hideLoading();
        if (result.getCode() == 200) {
            presenter.mView.showRebateRule(result.getData());
        } else {
            // Any code other than 200 passes the server message to ToastUtils.showShort.
            com.blankj.utilcode.util.ToastUtils.showShort(result.getMsg());
        }
    }
}
