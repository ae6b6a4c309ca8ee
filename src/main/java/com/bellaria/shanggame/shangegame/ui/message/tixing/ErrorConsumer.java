/*
 * Ignores errors from the mark-as-read request, so the row keeps its red dot.
 */
package com.bellaria.shanggame.shangegame.ui.message.tixing;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    final TixingPresenter presenter;
    ErrorConsumer(TixingPresenter p) {
        this.presenter = p;
    }
    @Override
    public void accept(Object o) {
    }
}
