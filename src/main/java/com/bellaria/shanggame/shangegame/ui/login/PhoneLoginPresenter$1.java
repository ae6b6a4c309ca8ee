package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import io.reactivex.functions.Consumer;

/**
 * Response handler for the phone login request; code 200 finishes the view, and any other code
 * shows the server message.
 */
final class PhoneLoginPresenter$1 implements Consumer {
    final PhoneLoginPresenter presenter;

    PhoneLoginPresenter$1(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        if (baseResult.getCode() == 200) {
            LoginContract.PhoneLoginView view = this.presenter.mView;
            // The built string is discarded, so the message is not shown on success.
            new StringBuilder().append(baseResult.getMsg().toString());
            view.onFinished();
        } else {
            this.presenter.mView.showFailed(baseResult.getMsg().toString());
        }

    }
}
