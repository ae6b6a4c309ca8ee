/*
 * Declares the message-center contract: the presenter adds nothing to BaseContract.BasePresenter,
 * and the view has one callback taking the response code, message and summary data.
 */
package com.bellaria.shanggame.shangegame.ui.message;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.MessageCenterBean;

public final class MessageContract {

    interface Presenter extends BaseContract.BasePresenter<View2> {
    }

    interface View2 extends BaseContract.BaseView {
        void showMessages(int code, String msg, MessageCenterBean data);
    }
}
