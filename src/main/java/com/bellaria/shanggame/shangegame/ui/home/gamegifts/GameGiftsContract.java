/*
 * Declares the view and presenter interfaces for the game gifts list. The view has two callbacks:
 * one for a whole loaded list with a load type, and one for a paged result tied to a list
 * position.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.GameGiftBean;

import java.util.List;

public final class GameGiftsContract {

    interface GameGiftsViewContract extends BaseContract.BaseView {
        /**
         * Callers in this package pass a null result together with isFailed set to true.
         */
        void showGameGifts(BaseResult<List<GameGiftBean>> result, int loadType, boolean isFailed);
        void showPagedGifts(BaseResult data, int pos, boolean isFailed);
    }

    interface GameGiftsPresenterContract extends BaseContract.BasePresenter<GameGiftsViewContract> {
    }
}
