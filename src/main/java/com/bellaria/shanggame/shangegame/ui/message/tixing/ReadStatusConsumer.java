/*
 * Success handler for a reminder's mark-as-read request: only a reply code of 200 makes the view
 * mark the captured position read, and other codes are ignored.
 */
package com.bellaria.shanggame.shangegame.ui.message.tixing;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

final class ReadStatusConsumer implements Consumer {
    final TixingPresenter presenter;
    final int position;
    ReadStatusConsumer(TixingPresenter p, int position) {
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
