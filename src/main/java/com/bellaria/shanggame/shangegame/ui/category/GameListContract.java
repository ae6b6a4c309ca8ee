/*
 * Pairs the category game list presenter with a view that takes one response bean and an action
 * code telling it how to apply the data.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.CategoryGameBean;

public interface GameListContract {
    interface GamePresenter extends BaseContract.BasePresenter<GameView> {

    }

    interface GameView extends BaseContract.BaseView {
        void showGames(CategoryGameBean categoryGameBeans, int action);
    }
}
