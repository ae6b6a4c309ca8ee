/*
 * Error handler for requestShopTips. It accepts any error and changes nothing, so a failed tips
 * request stays silent.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

final class ShopEmptyConsumer implements Consumer<Object> {
    final IntegerShopPresenter presenter;

    ShopEmptyConsumer(IntegerShopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
    }
}
