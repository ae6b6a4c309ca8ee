package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import io.reactivex.functions.Consumer;

/**
 * Response handler whose result is read but never passed on; the view is fetched and left unused.
 */
final class AccountExistPresenter$3 implements Consumer {
    final AccountExistPresenter presenter;

    AccountExistPresenter$3(AccountExistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        BaseContract.BaseView view = this.presenter.mView;
        // The data is read and discarded, so no view state changes for this response.
        baseResult.getData();
    }
}
