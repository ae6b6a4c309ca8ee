/*
 * View contract for the H5 game screens, adding nothing to BaseView.
 */
package com.bellaria.shanggame.shangegame.ui.h5game;

import com.bellaria.shanggame.shangegame.base.BaseContract;

public interface H5GameView  extends BaseContract.BaseView {
}
