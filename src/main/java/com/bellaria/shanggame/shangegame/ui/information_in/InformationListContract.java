/*
 * Pairs the information-list view, which receives a list of items with an int bottom-state code,
 * with a presenter contract that adds no methods of its own.
 */
package com.bellaria.shanggame.shangegame.ui.information_in;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.bean.InformationBean;

import java.util.List;

public final class InformationListContract {
    interface PresenterContract extends BaseContract.BasePresenter<ViewContract> {

    }

    interface ViewContract extends BaseContract.BaseView {
        void showInformationList(List<InformationBean> beanList, int type);
    }
}
