/*
 * Pairs the points screen's view and presenter: the view gets the points info, a paged points
 * list, remark entries, the sign-in week and messages from sign-in.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.SignListBean;
import com.bellaria.shanggame.shangegame.net.bean.IntegerAndPtbInfo;
import com.bellaria.shanggame.shangegame.net.bean.IntegerBean;
import com.bellaria.shanggame.shangegame.net.bean.MyIntegerRemarkBean;

import java.util.List;

public final class IntegerContract {

    interface Presenter extends BaseContract.BasePresenter<View2> {
    }

    interface View2 extends BaseContract.BaseView {
        void showSignList(SignListBean signList);

        /**
         * Gets the server message after a successful sign-in.
         */
        void showMessage(String message);

        /**
         * type is 1 after a refresh and 3 otherwise, 4 when a next page fails.
         */
        void showIntegerBeans(List<IntegerBean> integerBeans, int type);

        void showIntegerRemarks(List<MyIntegerRemarkBean> integerRemarks);

        /**
         * Gets the server message when the remark list replies with code 1032.
         */
        void showWarning(String msg);

        void showIntegerInfo(IntegerAndPtbInfo info);

    }
}
