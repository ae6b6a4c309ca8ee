package com.bellaria.shanggame.shangegame.ui.me.userinfo.motifypw;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

/**
 * Result handler that splits failures by code: 1032 goes to onTokenInvalid and every other code
 * goes to onFailed with the code.
 */
final class ModifyPasswordPresenter$3 implements Consumer {
    final ModifyPasswordPresenter presenter;

    ModifyPasswordPresenter$3(final ModifyPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    public final void accept(final Object o) {
        final BaseResult baseResult = (BaseResult) o;
        // getMsg() is dereferenced with toString(), so a null message here throws.
        if (baseResult.getCode() == 1032) {
            ((ModifyPasswordContract.View2) this.presenter.mView).onTokenInvalid(baseResult.getMsg().toString());
        } else {
            ((ModifyPasswordContract.View2) this.presenter.mView).onFailed(baseResult.getCode(), baseResult.getMsg().toString());
        }
    }
}
