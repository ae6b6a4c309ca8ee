/*
 * Declares the presenter and view contract for the H coin screens. View2 lists the callbacks that
 * both fragments here implement: the earning task list, a paged detail list, the sign dialog, the
 * login redirect and a sign success carrying the new balance.
 */
package com.bellaria.shanggame.shangegame.ui.me.hbi;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.GetHBiBean;
import com.bellaria.shanggame.shangegame.bean.HBiDetailBean;
import com.bellaria.shanggame.shangegame.bean.SignListBean;

import java.util.List;

public final class HBiContract {

    interface Presenter extends BaseContract.BasePresenter<View2> {

    }

    interface View2 extends BaseContract.BaseView {

        void showHBiList(int result, String msg, List<GetHBiBean> list);

        /**
         * HBiDetailFragment passes size on to setLoadDataResultWithEmpty together with the list.
         */
        void showDetailList(int result, String msg, List<HBiDetailBean> list, int size);

        void showSignDialog(SignListBean signListBean);

        void goToLogin();

        void showSignSuccess(String hBi);
    }
}
