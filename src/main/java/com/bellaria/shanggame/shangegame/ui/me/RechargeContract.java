/*
 * Declares the recharge screen's presenter and view pair; the view receives recharge tips,
 * WxPayBean data, a pay URL string, a two-part pay result and plain messages.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.RechargeTipsBean;
import com.bellaria.shanggame.shangegame.net.bean.WxPayBean;

public final class RechargeContract {

    interface RechargeContractPresenter extends BaseContract.BasePresenter<RechargeContractView> {
    }

    interface RechargeContractView extends BaseContract.BaseView {
        void showRechargeTips(RechargeTipsBean tips);

        void showWxPay(WxPayBean wxPay);

        void showPayUrl(String info);

        void showPayResult(String first, String second);

        void showMessage(String message);
    }

}
