/*
 * Declares both sides of the benefit-center screen: the presenter contract adds nothing to the
 * base presenter, and the view gets load and draw results as a code, a message and data that may
 * be null when a request fails.
 */
package com.bellaria.shanggame.shangegame.ui.me.benifitcenter;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.BenifitCenterBean;
import com.bellaria.shanggame.shangegame.bean.LuckDrawBean;

public final class BenifitCenterContract {

    interface BenifitCenterPresenterContract extends BaseContract.BasePresenter<BenifitCenterViewContract> {

    }

    interface BenifitCenterViewContract extends BaseContract.BaseView {
        void onBenifitCenterLoaded(int code, String msg, BenifitCenterBean benifitCenter);

        void onLuckDrawResult(int code, String msg, LuckDrawBean data);
    }
}
