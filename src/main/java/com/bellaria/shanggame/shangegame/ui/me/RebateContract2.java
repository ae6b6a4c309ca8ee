package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.RebateHistoryBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateInstallBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateunInstallBean;

import java.util.List;

/**
 * Contract between the rebate screen and RebatePresenter2.
 */
public final class RebateContract2 {

    interface RebateContractView extends BaseContract.BaseView {
        /**
         * Installed and uninstalled rebate lists arrive together from one zipped request.
         */
        void showRebates(List<RebateInstallBean> games, List<RebateunInstallBean> ungames );

        /**
         * typea is 1 for a refreshed list and 3 otherwise, or 4 with a null list for a failed
         * next page, as set by the callers.
         */
        void showUninstalledRebates(List<RebateunInstallBean> games,int typea);

        void showHistory(List<RebateHistoryBean> rebatehistoryBeans, int typea);
    }

    interface RebateContractPresenter extends BaseContract.BasePresenter<RebateContractView> {
    }

}
