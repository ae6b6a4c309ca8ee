/*
 * Error handler for the bound-phone check request; any failure shows a long network-error toast
 * and changes nothing else.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import io.reactivex.functions.Consumer;

final class NetworkErrorConsumer implements Consumer<Throwable> {
    final WillOpenPresenter presenter;

    NetworkErrorConsumer(WillOpenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.getMessage();
        com.blankj.utilcode.util.ToastUtils.showLong("网络异常");
    }
}
