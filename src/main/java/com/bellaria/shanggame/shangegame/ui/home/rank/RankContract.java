/*
 * Pairs the ranking view with its presenter: a View2 receives a ranking list through showRanks,
 * and Presenter is the base presenter typed to that view.
 */
package com.bellaria.shanggame.shangegame.ui.home.rank;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.HomeRankEntity;

import java.util.List;

public final class RankContract {

    interface Presenter extends BaseContract.BasePresenter<View2> {

    }

    interface View2 extends BaseContract.BaseView{

        void showRanks(List<HomeRankEntity> list);
    }
}
