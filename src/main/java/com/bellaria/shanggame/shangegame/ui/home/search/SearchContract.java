package com.bellaria.shanggame.shangegame.ui.home.search;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.SearchGameResultEntity;

import java.util.List;

/**
 * Contract between GameSearchActivity and SearchGamePresenter.
 */
public final class SearchContract {

    /**
     * Null tells a failed request apart from a page with no games.
     */
    interface View2 extends BaseContract.BaseView {
        /**
         * One page of games found by name; null when the request failed.
         */
        void showSearchResults(List<SearchGameResultEntity> data);
    }

    /**
     * Adds no methods. SearchGamePresenter offers searchGames itself.
     */
    interface Presenter extends BaseContract.BasePresenter<View2> {
    }
}
