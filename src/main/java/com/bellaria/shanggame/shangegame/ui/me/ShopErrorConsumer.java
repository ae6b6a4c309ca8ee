package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

/**
 * Any shop error passes a fixed text to ToastUtils.showShort, whatever the throwable holds.
 */
final class ShopErrorConsumer implements Consumer<Throwable> {
    final IntegerShopPresenter presenter;

    ShopErrorConsumer(IntegerShopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable th) {
        com.blankj.utilcode.util.ToastUtils.showShort("获取数据异常");
    }
}
