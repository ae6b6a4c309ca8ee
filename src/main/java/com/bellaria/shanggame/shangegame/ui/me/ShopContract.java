package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.ShopTipsBean;
import com.bellaria.shanggame.shangegame.net.bean.IntegerShopBean;

import java.util.List;

/**
 * Contract for the points shop screen.
 */
public interface ShopContract {
    interface ShopView extends BaseContract.BaseView {
        /**
         * type is 1 to replace the list or 3 to append it, or 4 with a null list for a failed
         * next page.
         */
        void  showIntegerShopList(List<IntegerShopBean> list, int type);

        void  showShopTips(ShopTipsBean tips);

        /**
         * Called after an exchange response with code 200.
         */
        void onShopExchanged();
    }

    interface ShopPresenterContract extends BaseContract.BasePresenter<ShopView>{}
}
