/*
 * Handles any error from the recharge-tips request by showing a short toast with fixed failure
 * text; the throwable itself is not inspected.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

final class RechargeErrorConsumer implements Consumer {
    final PayPresenter presenter;

    RechargeErrorConsumer(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object throwable) {
        com.blankj.utilcode.util.ToastUtils.showShort("获取失败");
    }
}
