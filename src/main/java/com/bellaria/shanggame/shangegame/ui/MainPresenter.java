package com.bellaria.shanggame.shangegame.ui;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.net.bean.AppShareBean;

/**
 * Presenter of the main screen; MainActivity subscribes its start requests with the MainPresenter$n
 * consumers.
 */
public final class MainPresenter extends BasePresenter<MainContract.View2> {

    /** 应用的分享信息 (MainPresenter$1) */
    AppShareBean appShareBean;
}
