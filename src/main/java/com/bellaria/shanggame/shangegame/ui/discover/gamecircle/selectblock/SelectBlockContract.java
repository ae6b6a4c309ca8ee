/*
 * Declares the two callbacks the presenter reports to the view. Each one takes a code (200 on
 * success), a message, the page data and a state: 1 or 2 when a first page succeeded or failed, 3
 * or 4 for a later page.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.selectblock;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.InvitationCatalogBean;

import java.util.List;

public final class SelectBlockContract {
    interface SelectBlockViewContract extends BaseContract.BaseView {
        void onCatalogLoaded(int code, String msg, List<InvitationCatalogBean> data, int state);

        void onSearchResult(int code, String msg, List<InvitationCatalogBean> data, int state);
    }

    interface SelectBlockPresenterContract extends BaseContract.BasePresenter<SelectBlockViewContract> {
    }
}
