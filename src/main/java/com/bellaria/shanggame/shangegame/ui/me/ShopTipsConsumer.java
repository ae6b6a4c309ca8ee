/*
 * Delivers the reply of IntegerShopPresenter.requestShopTips and passes code 200 data to
 * showShopTips. Unlike ShopExchangeConsumer it does not extend BConsumer, so no shared reply
 * handling runs first.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.ShopTipsBean;

import io.reactivex.functions.Consumer;

/**
 * Handles the shop tips response; any code other than 200 passes the message to ToastUtils.showShort.
 */
final class ShopTipsConsumer implements Consumer<BaseResult<ShopTipsBean>> {
    /**
     * Used only to reach the view.
     */
    final IntegerShopPresenter presenter;

    ShopTipsConsumer(IntegerShopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResult<ShopTipsBean> result) {
        if (result.getCode() == 200) {
            presenter.mView.showShopTips(result.getData());
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort(result.getMsg());
        }

    }
}
