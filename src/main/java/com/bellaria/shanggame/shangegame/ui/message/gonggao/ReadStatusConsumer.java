/*
 * Success handler for the mark-as-read request: when the reply code is 200 it tells the view to
 * mark the captured row read, and any other code leaves the row as it is.
 */
package com.bellaria.shanggame.shangegame.ui.message.gonggao;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ReadStatusConsumer implements Consumer {
    final GonggaoPresenter presenter;
    final int position;
    ReadStatusConsumer(GonggaoPresenter p, int position) {
        this.presenter = p;
        this.position = position;
    }
    @Override
    public void accept(Object o) {
        BaseResult<Object> result = (BaseResult) o;
        if (result.getCode() == 200) {
            presenter.mView.markAsRead(position);
        }
    }
}
