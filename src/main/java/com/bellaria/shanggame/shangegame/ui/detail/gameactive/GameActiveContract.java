/*
 * Declares the presenter and view roles for the game item list. The view receives each page
 * together with a status code through showInformationList.
 */
package com.bellaria.shanggame.shangegame.ui.detail.gameactive;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.InformationBean;

import java.util.List;

public final class GameActiveContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

    }

    interface View extends BaseContract.BaseView {
        void showInformationList(List<InformationBean> data, int type);
    }

}
