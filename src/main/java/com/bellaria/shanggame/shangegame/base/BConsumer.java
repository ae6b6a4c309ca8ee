/*
 * Watches each result in an RxJava stream and, when its code equals 1032, asks the held view to
 * open the login screen through toBaseLogin; other codes pass without effect.
 */
package com.bellaria.shanggame.shangegame.base;

import com.bellaria.shanggame.shangegame.bean.LoginOut;

import io.reactivex.functions.Consumer;

public class BConsumer<T extends BaseResult> implements Consumer<T> {
    BaseContract.BaseView baseView;

    public BConsumer(BaseContract.BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void accept(T t) {

        if (1032 == t.getCode()) {
            baseView.toBaseLogin(new LoginOut());

        }


    }
}
