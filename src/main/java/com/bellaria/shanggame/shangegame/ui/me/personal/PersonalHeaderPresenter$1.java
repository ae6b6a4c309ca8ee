package com.bellaria.shanggame.shangegame.ui.me.personal;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.PersonalHeader;

import io.reactivex.functions.Consumer;

/**
 * Success handler for the header request. It casts the result's data to PersonalHeader and passes
 * it to the view.
 */
final class PersonalHeaderPresenter$1 implements Consumer {
    final PersonalHeaderPresenter presenter;

    @Override
    public final void accept(Object personalHeaderBaseResult) {
        // A non-BaseResult value would throw ClassCastException here.
        BaseResult result = (BaseResult) personalHeaderBaseResult;
        ((PersonalContract.HeaderView) this.presenter.mView).showHeader((PersonalHeader) result.getData());
    }

    PersonalHeaderPresenter$1(PersonalHeaderPresenter presenter) {
        this.presenter = presenter;
    }
}
