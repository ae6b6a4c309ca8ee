package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.CheckAccountBean;
import io.reactivex.functions.Consumer;

/**
 * On code 200 the data goes to the view as a CheckAccountBean, and any other code shows the
 * message.
 */
final class AccountCheckPresenter$1 implements Consumer {
    final AccountCheckPresenter presenter;

    AccountCheckPresenter$1(AccountCheckPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        if (baseResult.getCode() == 200) {
            this.presenter.mView.showCheckAccount((CheckAccountBean) baseResult.getData());
            return;
        }
        // The empty-string prefix turns a null message into the text "null" rather than throwing.
        this.presenter.mView.showFailed("" + baseResult.getMsg());
    }
}
