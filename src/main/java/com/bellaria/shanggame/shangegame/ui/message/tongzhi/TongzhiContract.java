/*
 * Declares the callbacks that the notification presenter calls on its screen: a list result, a
 * one-off message and one row marked read. It also ties a presenter type to that view.
 */
package com.bellaria.shanggame.shangegame.ui.message.tongzhi;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.TongzhiBean;

import java.util.List;

public final class TongzhiContract {

    interface View2 extends BaseContract.BaseView {

        /**
         * type separates refresh from load-more and success from failure, with the values that
         * loadData sets.
         */
        void showList(int code, String msg, List<TongzhiBean> list, int type);
        void showMessage(int code, String msg);
        void markRead(int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View2> {
    }
}
