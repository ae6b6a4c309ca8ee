/*
 * Presenter contract for the H5 game screens, bound to H5GameView.
 */
package com.bellaria.shanggame.shangegame.ui.h5game;

import com.bellaria.shanggame.shangegame.base.BaseContract;

public interface H5GamePresenter extends BaseContract.BasePresenter<H5GameView> {

}
