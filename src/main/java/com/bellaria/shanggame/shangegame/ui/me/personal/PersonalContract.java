/*
 * Declares the presenter and view interfaces for a personal page. One pair delivers a single
 * PersonalHeader to its view. The other pair delivers lists of dynamics, collected games and
 * recommended games, each passed with an int load status.
 */
package com.bellaria.shanggame.shangegame.ui.me.personal;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.CollectGameBean;
import com.bellaria.shanggame.shangegame.net.bean.Dynamyic;
import com.bellaria.shanggame.shangegame.net.bean.PersonalHeader;

import java.util.List;

public final class PersonalContract {

    public interface HeaderPresenter extends BaseContract.BasePresenter<HeaderView> {

    }

    public interface HeaderView extends BaseContract.BaseView {

        void showHeader(PersonalHeader header);

    }

    public interface ListPresenter extends BaseContract.BasePresenter<PersonalListView> {


    }

    public interface PersonalListView extends BaseContract.BaseView {

        void showDynamics(List<Dynamyic> list, int loadStatus);
        void showCollectGames(List<CollectGameBean> list, int loadStatus);
        void showRecommendGames(List<CollectGameBean> list, int loadStatus);
    }

}
