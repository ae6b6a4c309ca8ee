/*
 * Declares the callbacks that the third-party link presenter reports to, and a presenter interface
 * for that view that adds nothing.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindthird;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.BindListBean;

public final class BindThirdContract {
    interface BindThirdView extends BaseContract.BaseView {
        void showBindList(BindListBean bindList); //查询结果
        void showResult(int code, String msg); //绑定结果
        /**
         * The unbind request sends every reply here, whatever its code.
         */
        void showFailure(int code, String msg); //解绑结果
    }

    interface BindThirdPresenterApi extends BaseContract.BasePresenter<BindThirdView> {

    }
}
