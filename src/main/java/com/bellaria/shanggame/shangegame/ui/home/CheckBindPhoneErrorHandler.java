/*
 * Error callback for the phone-binding check: any failure of that request ends in a long toast
 * with one fixed network-error text, whatever the throwable says.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

final class CheckBindPhoneErrorHandler implements Consumer<Throwable> {
    final NewHomePresenter presenter;

    CheckBindPhoneErrorHandler(NewHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        String msg = throwable.getMessage();
        ToastUtils.showLong("网络异常");

    }
}
