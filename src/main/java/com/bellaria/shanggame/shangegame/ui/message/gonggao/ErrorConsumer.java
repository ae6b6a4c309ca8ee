/*
 * Ignores errors from the mark-as-read request, so the announcement keeps its unread badge.
 */
package com.bellaria.shanggame.shangegame.ui.message.gonggao;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    final GonggaoPresenter presenter;
    ErrorConsumer(GonggaoPresenter p) {
        this.presenter = p;
    }
    @Override
    public void accept(Object o) {
    }
}
