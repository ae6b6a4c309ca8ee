package com.bellaria.shanggame.shangegame.ui.home;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.HomeBeanV3;

import java.util.List;

/**
 * This holds the view and presenter interfaces for the newer home list, the phone-binding prompt
 * and the apply-status updates.
 */
public final class NewHomeContract {
    interface NewHomeContractView extends BaseContract.BaseView{
        void showNewHomeList(BaseResult<List<HomeBeanV3>> beanList, int listType, boolean isError);
        void showBindPhone();
        /**
         * The status passed here is the new status to show at the given adapter position.
         */
        void updateApplyStatus(Type11Adapter adapter, int position, int status);
    }

    interface NewHomeContractPresenter extends BaseContract.BasePresenter<NewHomeContractView> {
    }
}
