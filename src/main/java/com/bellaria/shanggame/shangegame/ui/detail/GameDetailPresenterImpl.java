package com.bellaria.shanggame.shangegame.ui.detail;

import com.bellaria.shanggame.shangegame.base.BasePresenter;

/**
 * Presenter for the detail screen. Its handlers below all write to mView.
 */
public final class GameDetailPresenterImpl extends BasePresenter<GameDetailContract.GameDetailView> implements GameDetailContract.GameDetailPresenter {
    /**
     * Package-visible field holding the game id for this screen.
     */
    String gameId;
}
