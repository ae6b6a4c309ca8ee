/*
 * Error handler for the bind-phone check started by NewGamePresenter.orderClick. Any failure that
 * reaches it produces a long toast with a fixed message.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

final class NetworkErrorConsumer implements Consumer {
    final NewGamePresenter presenter;

    NetworkErrorConsumer(NewGamePresenter newGamePresenter) {
        this.presenter = newGamePresenter;
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).getMessage();
        ToastUtils.showLong("网络异常");
    }
}
