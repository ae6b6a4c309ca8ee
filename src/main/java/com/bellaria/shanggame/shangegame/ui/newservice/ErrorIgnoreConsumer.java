/*
 * Error handler for the notice request; it reads the message and takes no further action, so the
 * row keeps its state.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import io.reactivex.functions.Consumer;

final class ErrorIgnoreConsumer implements Consumer<Throwable> {
    final WillOpenPresenter presenter;

    ErrorIgnoreConsumer(WillOpenPresenter presenter) {this.presenter = presenter;}

    @Override
    public void accept(Throwable throwable) {
        throwable.getMessage();
    }
}
