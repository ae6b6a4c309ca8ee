package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import io.reactivex.functions.Consumer;

/**
 * Success callback for the account-exists check; only code 200 counts as found, and any other code
 * shows the fixed failure text.
 */
final class AccountExistPresenter$1 implements Consumer {
    final AccountExistPresenter presenter;

    final String account;

    AccountExistPresenter$1(AccountExistPresenter presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override
    public final void accept(Object obj) {
        if (((BaseResult) obj).getCode() == 200) {
            this.presenter.mView.onAccountChecked(this.account);
        } else {
            this.presenter.mView.showFailed("\u8d26\u53f7\u4e0d\u5b58\u5728");
        }
        // Runs on both branches so the view always leaves its busy state once a response arrives.
        this.presenter.mView.onRequestFinished();
    }
}
