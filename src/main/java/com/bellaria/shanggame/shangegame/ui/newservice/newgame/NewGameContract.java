/*
 * Declares the view contract for the new-game list: the presenter is typed to NewGameView, which
 * receives each loaded page, per-row reservation status updates, and a request for the bind-phone
 * dialog.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.NewGameBean;

import java.util.List;

public final class NewGameContract {
    interface NewGamePresenterContract extends BaseContract.BasePresenter<NewGameView> {

    }

    interface NewGameView extends BaseContract.BaseView {
        void showList(List<NewGameBean> list, int pageNum);

        /**
         * The adapter is passed in so the status change lands on the same list whose row was
         * tapped.
         */
        void updateNoticeStatus(NewGameFragment.NewGameAdapter adapter, int pos, String status);

        void showBindDialog();
    }
}
