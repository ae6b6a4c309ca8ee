/*
 * Handles the recharge-tips reply: with code 200 the data goes to showRechargeTips, and with any
 * other code the server's message appears as a short toast.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.RechargeTipsBean;

import io.reactivex.functions.Consumer;

final class RechargeTipsConsumer implements Consumer {
    final PayPresenter presenter;

    RechargeTipsConsumer(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object baseResult) {
        // The raw Consumer delivers an Object, so the reply must be cast; data of another type
        // fails the RechargeTipsBean cast.
        BaseResult result = (BaseResult) baseResult;
        if (result.getCode() == 200) {
            presenter.mView.showRechargeTips((RechargeTipsBean)result.getData());
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort(result.getMsg());
        }

    }
}
