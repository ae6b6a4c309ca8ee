package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseContract;

/**
 * Contract of the forgotten-password screen: the phone was checked, the service QQ was loaded.
 */
public final class AccountContract {

    interface AccountView extends BaseContract.BaseView {
        /**
         * The phone that was checked is handed on to the next step.
         */
        void onCodeVerified(String phone);

        /**
         * qq is the service contact as the server returned it.
         */
        void showServiceQQ(String qq);
    }
}
