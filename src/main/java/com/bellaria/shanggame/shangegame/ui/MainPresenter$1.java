package com.bellaria.shanggame.shangegame.ui;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.AppShareBean;

import io.reactivex.functions.Consumer;

/**
 * Keeps the app's share info (code 200).
 */
final class MainPresenter$1 implements Consumer<BaseResult<AppShareBean>> {
    final MainPresenter presenter;

    MainPresenter$1(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResult<AppShareBean> result) {
        if (result.getCode() == 200) {
            this.presenter.appShareBean = result.getData();
        }
    }
}
