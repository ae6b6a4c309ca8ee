/*
 * Supplies MessageActivity's presenter and the two consumers its resume request subscribes with.
 * MessagesResult forwards the response code, the message and the data, cast to MessageCenterBean,
 * to showMessages. MessagesError reports the fixed code 88 with a fixed message and null data.
 * MessageActivity treats that as a failure because 88 is not 200.
 */
package com.bellaria.shanggame.shangegame.ui.message;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.MessageCenterBean;

import io.reactivex.functions.Consumer;

/**
 * Holds no logic. Its callbacks are the nested MessagesResult and MessagesError, which report
 * through mView.
 */
public final class MessagePresenter extends BasePresenter<MessageContract.View2> implements MessageContract.Presenter {

    static final class MessagesResult implements Consumer {
        final MessagePresenter presenter;

        MessagesResult(final MessagePresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(final Object o) {
            // The response is assumed to be a BaseResult, and its data is cast to
            // MessageCenterBean without a check.
            final BaseResult baseResult = (BaseResult) o;
            this.presenter.mView.showMessages(baseResult.getCode(), baseResult.getMsg(), (MessageCenterBean) baseResult.getData());
        }
    }

    static final class MessagesError implements Consumer {
        final MessagePresenter presenter;

        MessagesError(final MessagePresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(final Object o) {
            // The throwable is ignored; every failure maps to the same code, message and null
            // data.
            this.presenter.mView.showMessages(88, "\u83b7\u53d6\u6d88\u5931\u5931\u8d25", null);
        }
    }
}
