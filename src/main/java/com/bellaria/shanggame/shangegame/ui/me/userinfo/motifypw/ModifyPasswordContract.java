/*
 * Declares the password-change presenter and its view, with callbacks for success, a required
 * re-login, and a code request's result code and message.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.motifypw;

import com.bellaria.shanggame.shangegame.base.BaseContract;

public final class ModifyPasswordContract {
    interface Presenter extends BaseContract.BasePresenter<View2>{

    }
    interface View2 extends BaseContract.BaseView
    {
        void onSuccess(String msg);

        void onNeedLogin(String msg);
        void onCodeSent(int code, String msg);
    }
}
