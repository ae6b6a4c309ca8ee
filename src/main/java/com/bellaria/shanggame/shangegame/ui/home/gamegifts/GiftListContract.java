/*
 * Declares the view and presenter interfaces for a gift list filtered by category. The view
 * receives list results with a load type and a failure flag, and separate results for taking a
 * gift at a given row.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.GiftListBean;
import com.bellaria.shanggame.shangegame.net.bean.TakeGiftBean;

public final class GiftListContract {

    interface GiftListViewContract extends BaseContract.BaseView {
        void showGiftList(BaseResult<GiftListBean> result, int type, boolean isFailed);

        /**
         * The failure callback in this package passes a null bean, code 0 and a fixed message; the
         * success callback passes the server's code and message.
         */
        void showTakeGiftResult(TakeGiftBean bean, int pos, boolean isFailed, int code, String error);
    }

    interface GiftListPresenterContract extends BaseContract.BasePresenter<GiftListViewContract> {
    }
}
