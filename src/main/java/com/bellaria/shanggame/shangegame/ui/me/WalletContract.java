/*
 * Groups three pairs of view and presenter contracts: BindCoin, BalanceInfo and Ptb. The two list
 * views take a type code beside the list, 1 to replace it and 3 to append it. PtbView takes a
 * single IntegerAndPtbInfo.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.BalanceBean;
import com.bellaria.shanggame.shangegame.net.bean.BalanceInfoBean;
import com.bellaria.shanggame.shangegame.net.bean.IntegerAndPtbInfo;

import java.util.List;

public interface WalletContract {
    interface  BindCoinView extends BaseContract.BaseView {
        /**
         * BindCoinPresenter passes only type 1, after a refresh, or type 3.
         */
        void showBindCoin(List<BalanceBean> list, int type);
    }
   interface BindCoinPresenterContract extends BaseContract.BasePresenter<BindCoinView>{}

    interface BalanceInfoView extends BaseContract.BaseView{
        /**
         * type uses the same 1 or 3 values as showBindCoin, or 2 or 4 with a null list for a
         * failed refresh or next page.
         */
        void showBalanceInfo(List<BalanceInfoBean> list, int type);
    }

    interface BalancePresenterContract extends BaseContract.BasePresenter<BalanceInfoView>{}

    interface  PtbView extends BaseContract.BaseView{
        void showPtbInfo(IntegerAndPtbInfo info);
    }

    interface PtbPresenterContract extends BaseContract.BasePresenter<PtbView>{}


}
