/*
 * Error handler for the bind-phone check started by NewGameSearchPresenter.orderSearchClick.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

final class SearchNetworkErrorConsumer implements Consumer {
    final NewGameSearchPresenter presenter;

    SearchNetworkErrorConsumer(NewGameSearchPresenter newGameSearchPresenter) {
        this.presenter = newGameSearchPresenter;
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).getMessage();
        // Any failure of that check produces the same long toast with a fixed message that the
        // list screen shows.
        ToastUtils.showLong("网络异常");
    }
}
