/*
 * Declares the callbacks a rebate screen implements: the rule, the detail of one record, and the
 * notice of an accepted submission. It also declares the matching presenter contract.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.RebateRuleBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateDetailHistoryBean;

public final class RebateContract {
    interface RebateView extends BaseContract.BaseView {
        void showRebateRule(RebateRuleBean bean);

        void  showRebateDetail(RebateDetailHistoryBean bean);

        void onRebateSubmitted();
    }

    interface RebatePresenterContract extends BaseContract.BasePresenter<RebateView>{}
}
