package com.bellaria.shanggame.shangegame.ui.message;

import io.reactivex.functions.Consumer;

/**
 * Maps a thrown error to code 88 with null data, which the view treats as a non-200 result and
 * shows only the message.
 */
final class MessagePresenter$2 implements Consumer {
    final MessagePresenter presenter;

    MessagePresenter$2(final MessagePresenter presenter) {
        this.presenter = presenter;
    }

    public final void accept(final Object o) {
        ((MessageContract.View2) this.presenter.mView).showMessages(88, "\u83b7\u53d6\u6d88\u5931\u5931\u8d25", null);
    }
}
