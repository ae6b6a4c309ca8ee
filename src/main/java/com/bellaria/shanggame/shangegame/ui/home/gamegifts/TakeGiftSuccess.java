/*
 * Success callback for taking a gift from a list row. It hides the loading state and passes the
 * result's bean, code and message to the view for that row.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.TakeGiftBean;

import io.reactivex.functions.Consumer;

final class TakeGiftSuccess implements Consumer<BaseResult<TakeGiftBean>> {
    final GiftListPresenter presenter;
    final int position;

    TakeGiftSuccess(GiftListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void accept(BaseResult<TakeGiftBean> data) {
        presenter.mView.hideLoading();
        // Marked as not failed even when the server code signals an error, so the view must decide
        // by the code.
        presenter.mView.showTakeGiftResult(data.getData(), position, false, data.getCode(), data.getMsg().toString());
    }
}
