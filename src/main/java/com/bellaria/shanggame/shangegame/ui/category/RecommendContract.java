/*
 * Pairs the recommendation presenter with a view that takes a list of recommendations plus an
 * action code saying how the list applies.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.CategoryRecommendBean;

import java.util.List;

public interface RecommendContract {
    interface RecommendPresenter extends BaseContract.BasePresenter<RecommendView> {

    }

    interface RecommendView extends BaseContract.BaseView {
        void showRecommends(List<CategoryRecommendBean> CategoryRecommendBeans, int action);
    }
}
