/*
 * Pairs a presenter with View2, whose only callback receives the account-check result as a
 * CheckAccountBean.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.CheckAccountBean;

public final class AccountCheckContract {
    interface Presenter extends BaseContract.BasePresenter<View2> {
    }

    interface View2 extends BaseContract.BaseView {
        void showCheckAccount(CheckAccountBean checkAccountBean);
    }
}
