package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

/**
 * On a rule request error, hides loading and passes a fixed failure text to ToastUtils.showShort.
 */
final class RebateRuleErrorConsumer implements Consumer<Throwable> {
    final RebatePresenter presenter;

    RebateRuleErrorConsumer(RebatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable t) {
        presenter.mView.hideLoading();
        com.blankj.utilcode.util.ToastUtils.showShort("获取失败");
    }
}
