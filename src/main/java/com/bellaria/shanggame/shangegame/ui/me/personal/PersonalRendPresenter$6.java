package com.bellaria.shanggame.shangegame.ui.me.personal;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

/**
 * Success handler for a request whose result is shown only through showError, with the server's
 * code and message.
 */
final class PersonalRendPresenter$6 implements Consumer {
    final PersonalRendPresenter presenter;

    @Override
    public final void accept(final Object listBaseResult) {
        final BaseResult listBaseResult2 = (BaseResult) listBaseResult;
        this.presenter.mView.hideLoading();
        this.presenter.mView.showError(listBaseResult2.getCode(),listBaseResult2.getMsg());
    }

    PersonalRendPresenter$6(PersonalRendPresenter personalRendPresenter) {
        this.presenter = personalRendPresenter;
    }
}
