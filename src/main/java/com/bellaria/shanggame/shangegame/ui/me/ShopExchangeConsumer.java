/*
 * Handles the reply of IntegerShopPresenter.submit. After BConsumer's own accept, code 200 calls
 * onShopExchanged and any other code shows the server message through showFailed.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;

final class ShopExchangeConsumer extends BConsumer<BaseResult> {
    final IntegerShopPresenter presenter;

    ShopExchangeConsumer(IntegerShopPresenter presenter, BaseContract.BaseView mView) {
        // The view given here goes to BConsumer; results still reach the view through
        // presenter.mView.
        super(mView);
        this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResult result) {
        super.accept(result);
        if (result.getCode() == 200) {
            presenter.mView.onShopExchanged();
        } else {
            presenter.mView.showFailed(result.getMsg().toString());
        }

    }
}
