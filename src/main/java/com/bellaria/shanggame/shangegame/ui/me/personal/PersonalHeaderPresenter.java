package com.bellaria.shanggame.shangegame.ui.me.personal;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

/**
 * Presenter for the personal page header. It holds the account being shown.
 */
public final class PersonalHeaderPresenter extends BasePresenter<PersonalContract.HeaderView>
        implements PersonalContract.HeaderPresenter{

    String account;

}
