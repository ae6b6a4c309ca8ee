/*
 * Pairs the home list's view and presenter: the presenter reports header data through
 * showHomeHeader and list pages through showHomeList, and the presenter interface adds nothing to
 * the base contract.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.HomeEntity;
import com.bellaria.shanggame.shangegame.bean.HomeHeaderEntity;

import java.util.List;

public final class HomeContract {
    interface HomeContractView extends BaseContract.BaseView {
        void showHomeHeader(HomeHeaderEntity homeHeaderEntity);
        void showHomeList(BaseResult<List<HomeEntity>> beanList, int listType, boolean isError);
    }

    interface HomeContractPresenter extends BaseContract.BasePresenter<HomeContractView> {
    }
}
