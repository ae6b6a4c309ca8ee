package com.bellaria.shanggame.shangegame.ui.me.userinfo.motifypw;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * Error handler that only shows a fixed message. It does not touch the loading state or the view.
 */
final class ModifyPasswordPresenter$4 implements Consumer {
    final ModifyPasswordPresenter presenter;

    ModifyPasswordPresenter$4(final ModifyPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    public final void accept(final Object o) {
        ToastUtils.showShort("\u7f51\u7edc\u9519\u8bef");
    }
}
