/*
 * Error callback for the notice request: it reads the throwable's message and makes no other call,
 * so a failed toggle leaves the row as it was.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import io.reactivex.functions.Consumer;

final class UpdateApplyErrorHandler implements Consumer<Throwable> {

    final NewHomePresenter presenter;
    UpdateApplyErrorHandler(NewHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        String msg = throwable.getMessage();
    }
}
