/*
 * Declares the package-private presenter and view pair for personal activity lists. The view
 * receives activity rows, posts and comments, each with server code, message, list and a load
 * status from 1 to 4. showError receives the outcome of a deletion.
 */
package com.bellaria.shanggame.shangegame.ui.me.personal;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.CircleListBean;
import com.bellaria.shanggame.shangegame.bean.MyRendBean;
import com.bellaria.shanggame.shangegame.net.bean.Dynamyic;

import java.util.List;

public final class PersonalRendContract {

    interface RendPresenter extends BaseContract.BasePresenter<RendView> {

    }

    interface RendView extends BaseContract.BaseView {

        void showRends(int code, String msg, List<MyRendBean> list, int loadStatus);
        void showInvitations(int code, String msg, List<CircleListBean> list, int loadStatus);
        void showComments(int code, String msg, List<Dynamyic> list, int loadStatus);
        void showError(int code, String msg);
    }
}
