package com.bellaria.shanggame.shangegame.ui.me.userinfo.motifypw;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

/**
 * Send-code result handler that splits by code: 1032 goes to onNeedLogin and every other code
 * goes to onCodeSent with the code.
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
            ((ModifyPasswordContract.View2) this.presenter.mView).onNeedLogin(baseResult.getMsg().toString());
        } else {
            ((ModifyPasswordContract.View2) this.presenter.mView).onCodeSent(baseResult.getCode(), baseResult.getMsg().toString());
        }
    }
}
