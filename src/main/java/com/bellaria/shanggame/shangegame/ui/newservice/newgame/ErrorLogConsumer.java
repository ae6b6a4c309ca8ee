/*
 * Error handler for the notice request sent by NoticeCheckConsumer: it reads the failure's message
 * and takes no further action.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

import io.reactivex.functions.Consumer;

final class ErrorLogConsumer implements Consumer {
    final NewGamePresenter presenter;

    ErrorLogConsumer(NewGamePresenter newGamePresenter) {
        this.presenter = newGamePresenter;
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}
