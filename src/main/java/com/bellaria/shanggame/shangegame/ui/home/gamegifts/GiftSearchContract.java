/*
 * Declares the search screen's presenter and view pair. The presenter contract adds nothing beyond
 * the base presenter, and the view receives search results and gift-take results along with their
 * response code and message.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.GiftSearchBean;
import com.bellaria.shanggame.shangegame.net.bean.TakeGiftBean;

public final class GiftSearchContract  {

    interface GiftSearchPresenterContract extends BaseContract.BasePresenter<GiftSearchViewContract> {
    }

    interface GiftSearchViewContract extends BaseContract.BaseView {
        void onSearchResult(GiftSearchBean giftSearchBean, int code, String msg);

        /**
         * potion is the list row the take applied to. When the request itself failed, error is
         * true, bean is null and code is 0.
         */
        void onTakeGiftResult(TakeGiftBean bean, int potion, boolean error, int code, String msg);
    }
}
