/*
 * Error handler for the notice request sent by SearchCheckConsumer: it reads the failure's message
 * and takes no further action.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

import io.reactivex.functions.Consumer;

final class SearchErrorConsumer implements Consumer {
    final NewGameSearchPresenter presenter;

    SearchErrorConsumer(NewGameSearchPresenter newGameSearchPresenter) {
        this.presenter = newGameSearchPresenter;
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).getMessage();
    }
}
