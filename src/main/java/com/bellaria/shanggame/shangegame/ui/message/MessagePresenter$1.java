package com.bellaria.shanggame.shangegame.ui.message;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.MessageCenterBean;

import io.reactivex.functions.Consumer;

/**
 * Passes every server response, whatever its code, straight to showMessages. The view decides what
 * to do with the code.
 */
final class MessagePresenter$1 implements Consumer {
    final MessagePresenter presenter;

    MessagePresenter$1(final MessagePresenter presenter) {
        this.presenter = presenter;
    }

    public final void accept(final Object o) {
        final BaseResult baseResult = (BaseResult) o;
        ((MessageContract.View2) this.presenter.mView).showMessages(baseResult.getCode(), baseResult.getMsg(), (MessageCenterBean) baseResult.getData());
    }
}
