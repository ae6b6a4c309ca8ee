package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.MyInviteHistoryBean;

/**
 * Contract for the invite history screen.
 */
public interface InviteHistoryContract {
    interface InviteHistoryView extends BaseContract.BaseView {
        /**
         * Gets one bean rather than a list; type is 1 or 3, or 4 with a null bean for a failed
         * next page.
         */
        void showInviteHistory(MyInviteHistoryBean list, int type);
    }

    interface InviteHistoryPresenterContract extends BaseContract.BasePresenter<InviteHistoryView>{}
}
