package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseContract;

/**
 * Contract of the bind-phone screen: the SMS code was sent.
 */
public final class LoginContracts {

    interface PhoneCodeView extends BaseContract.BaseView {
        /**
         * Called once the SMS code was sent.
         */
        void onCodeSent();
    }
}
