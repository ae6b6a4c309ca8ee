package com.bellaria.shanggame.shangegame.ui.information;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.InformationSearchList;

/**
 * Contract for the information search page.
 */
public final class InformationContract2 {
    /**
     * The page implements this to receive one page of search results; the presenter calls it only
     * when the response code is 200.
     */
    interface ViewContract extends BaseContract.BaseView {
        void showSearchResult(InformationSearchList list);

        /**
         * The page asked for failed (a network error or a code other than 200).
         */
        void showSearchFailed();
    }

    interface PresenterContract extends BaseContract.BasePresenter<ViewContract> {
    }
}
