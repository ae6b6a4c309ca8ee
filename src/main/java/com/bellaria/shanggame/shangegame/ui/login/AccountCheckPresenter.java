package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

/**
 * Presenter that drives the account check for View2.
 */
public final class AccountCheckPresenter extends BasePresenter<AccountCheckContract.View2> implements AccountCheckContract.Presenter {
}
