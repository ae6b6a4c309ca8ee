/*
 * Defines the list screen's view contract, which receives game lists tagged with a load type, and
 * the matching presenter contract.
 */
package com.bellaria.shanggame.shangegame.ui.home.recommend;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.RecommendGameBean;

import java.util.List;

public final class RecommendContract {

    interface View extends BaseContract.BaseView{
        void showGames(List<RecommendGameBean> gameList,int dataType);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
    }
}
