package com.bellaria.shanggame.shangegame.ui;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Silent login with the saved account and password: code 200 keeps the new token, any other code
 * asks the view for a login.
 */
final class MainPresenter$5 implements Consumer<BaseResult> {
    final MainPresenter presenter;

    MainPresenter$5(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResult result) {
        if (result.getCode() == 200) {
            if (result.getData() instanceof Map) {
                UserUtils.setToken((String) ((Map) result.getData()).get("token"));
            }
        } else {
            this.presenter.mView.onLoginRequired();
        }
    }
}
