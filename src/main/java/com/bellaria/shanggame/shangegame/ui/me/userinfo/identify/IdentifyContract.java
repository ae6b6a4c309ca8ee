/*
 * Pairs the identity-verification presenter with its view, whose only extra callback receives the
 * server message after a successful submission.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.identify;

import com.bellaria.shanggame.shangegame.base.BaseContract;

public final class IdentifyContract {
    interface Presenter extends BaseContract.BasePresenter<View>{

    }
    interface View extends BaseContract.BaseView {

        void onCommitSuccess(String msg);
    }
}
