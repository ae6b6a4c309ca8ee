package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

//账户是否已经存的Presenter
public final class AccountExistPresenter extends BasePresenter<LoginContract.AccountExistView> implements LoginContract.AccountExistPresenterContract {



}
