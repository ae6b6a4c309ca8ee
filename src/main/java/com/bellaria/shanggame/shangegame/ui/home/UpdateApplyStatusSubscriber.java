/*
 * Final step of the reservation toggle: after the base consumer has seen the result, a code of 200
 * makes the view update the row with the flipped status.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;

final class UpdateApplyStatusSubscriber extends BConsumer<BaseResult> {
    final NewHomePresenter presenter;
    final int type;
    final Type11Adapter adapter;
    final int position;
    final int status;
    UpdateApplyStatusSubscriber(NewHomePresenter presenter, BaseContract.BaseView view, int type, Type11Adapter adapter, int position, int status) {
        super(view);
        this.presenter = presenter;
        this.type = type;
        this.adapter = adapter;
        this.position = position;
        this.status = status;
    }

    @Override
    public final void accept(BaseResult baseResult) {
        super.accept(baseResult);
        if (baseResult.getCode() == 200) {
            // Flips the same way as the request did: status 1 gives 0, and any other value gives
            // 1. Other codes leave the row unchanged.
            presenter.mView.updateApplyStatus(adapter, position, status == 1 ? 0 : 1);
        }
    }
}
