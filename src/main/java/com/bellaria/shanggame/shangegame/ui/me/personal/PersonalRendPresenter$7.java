package com.bellaria.shanggame.shangegame.ui.me.personal;

import io.reactivex.functions.Consumer;

/**
 * Failure handler for a deletion. Any throwable becomes code 88 with a fixed message.
 */
final class PersonalRendPresenter$7 implements Consumer {
    final PersonalRendPresenter presenter;

    @Override
    public final void accept(final Object throwable) {
        // Loading is hidden before the error is shown, in line with the other handlers.
        this.presenter.mView.hideLoading();
        this.presenter.mView.showError(88,"删除动态失败");
    }

    PersonalRendPresenter$7(PersonalRendPresenter personalRendPresenter) {
        this.presenter = personalRendPresenter;
    }
}
