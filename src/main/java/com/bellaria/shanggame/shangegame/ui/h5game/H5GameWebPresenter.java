/*
 * Presenter for the H5 game web screens that captures the user token once at construction.
 */
package com.bellaria.shanggame.shangegame.ui.h5game;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

public final class H5GameWebPresenter extends BasePresenter<H5GameView> implements H5GamePresenter {
    String token=UserUtils.getToken();
}
