/*
 * Pairs the information list view, which receives each page of beans with a load type, with its
 * presenter, which adds nothing to the base presenter contract.
 */
package com.bellaria.shanggame.shangegame.ui.information;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.InformationBean;

import java.util.List;

public final class InformationContract {

    interface InformationViewContract extends BaseContract.BaseView {
        void showInformationList(List<InformationBean> list, int loadType);
    }


    interface InformationPresenterContract extends BaseContract.BasePresenter<InformationViewContract> {
    }
}
