package com.bellaria.shanggame.shangegame.ui.me.userinfo.motifypw;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Error callback for the password request. It clears the loading state so the view is not left
 * showing progress after a failure.
 */
final class ModifyPasswordPresenter$2 implements Consumer {
    final ModifyPasswordPresenter presenter;

    ModifyPasswordPresenter$2(final ModifyPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    public final void accept(final Object o) {
        ((ModifyPasswordContract.View2)this.presenter.mView).hideLoading();
        // Shows a fixed message for any thrown error, whatever its type.
        ToastUtils.showShort("\u7f51\u7edc\u9519\u8bef");
    }
}
