package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

/**
 * Presenter for setting and changing passwords; account is held for the change flow.
 */
public final class SetPasswordPresenter extends BasePresenter<SetPasswordContract.View2> implements SetPasswordContract.Presenter {
    String account;

}
