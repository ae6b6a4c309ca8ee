package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

/**
 * Presenter for the phone login view, using the verify-code contract.
 */
public final class PhoneLoginPresenter extends BasePresenter<LoginContract.PhoneLoginView>
        implements LoginContract.VerifyCodePresenterContract {
}
