package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.LoginThirdBean;
import com.bellaria.shanggame.shangegame.net.bean.SettingPasswordBean;
import com.google.gson.internal.LinkedTreeMap;

/**
 * Contracts of the login screens and their presenters.
 */
public final class LoginContract {

    /**
     * Presenter of the account screen, driving AccountExistView.
     */
    interface AccountExistPresenterContract extends BaseContract.BasePresenter<AccountExistView> {
    }

    /**
     * The account screen: the account exists (go on to the password screen), the request ended,
     * and the reply of a third-party login (tips is the server's msg).
     */
    interface AccountExistView extends BaseContract.BaseView {
        void onAccountChecked(String account);

        void onRequestFinished();

        /**
         * bean holds the third-party login reply, tips its msg.
         */
        void onThirdLogin(String tips, LoginThirdBean bean);
    }

    interface LoginNextView extends BaseContract.BaseView {
        /**
         * map is the raw Gson map of the third-party user, plus the phone it belongs to.
         */
        void onThirdUserLoaded(LinkedTreeMap map, String phone);
    }

    /**
     * Presenter of the password login screen, driving LoginView.
     */
    interface LoginPresenterContract extends BaseContract.BasePresenter<LoginView> {
    }

    interface LoginView extends BaseContract.BaseView {
        void onDone();

        void onError(String msg);

        /**
         * code and msg come from the server reply and are passed on as received.
         */
        void onPasswordSettingSuccess(int code, String msg, SettingPasswordBean bean);

        void onThirdLoginSuccess(int code, String msg, LoginThirdBean bean);

        void onDataLoaded(LinkedTreeMap map);
    }

    interface PhoneLoginView extends BaseContract.BaseView {
        void onFinished();
    }

    /**
     * Presenter of the phone code login, driving PhoneLoginView.
     */
    interface VerifyCodePresenterContract extends BaseContract.BasePresenter<PhoneLoginView> {
    }
}
