/*
 * Contract between NewGameSearchPresenter and the search screen. The presenter binds to a View2,
 * which receives pages of search results, the bind-phone prompt and per-row reservation updates.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.NewGameBean;

import java.util.List;

public final class NewGameContract2 {

    interface Presenter extends BaseContract.BasePresenter<View2> {
    }

    interface View2 extends BaseContract.BaseView {
        void showBindPhoneDialog();

        /**
         * The String is the row's new status, already toggled to "0" or "1", and the int is the
         * row's position in the adapter.
         */
        void updateItemStatus(NewGameSearchFragment.NewGameSearchAdapter newGameSearchAdapter, int i, String str);

        void showGames(List<NewGameBean> list, int i);
    }
}
