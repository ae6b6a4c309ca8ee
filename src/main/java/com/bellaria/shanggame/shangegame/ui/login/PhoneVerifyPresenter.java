package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

/**
 * Presenter for the login view, holding the callbacks numbered 1 to 12.
 */
public final class PhoneVerifyPresenter extends BasePresenter<LoginContract.LoginView>
        implements LoginContract.LoginPresenterContract {
}
