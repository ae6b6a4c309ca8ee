package com.bellaria.shanggame.shangegame.ui;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

/**
 * Token check: any code but 200 means the saved token is no longer valid.
 */
final class MainPresenter$7 implements Consumer<BaseResult> {
    final MainPresenter presenter;

    MainPresenter$7(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResult result) {
        if (result.getCode() != 200) {
            this.presenter.mView.onLoginRequired();
        }
    }
}
