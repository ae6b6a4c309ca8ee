package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.NewServiceTipBean;

import java.util.List;

/**
 * Contract for the tip list: the presenter is bound to View2, which shows tip records by load type
 * and updates the tip state of one row.
 */
public final class TipContract {

    interface Presenter extends BaseContract.BasePresenter<View2> {
    }

    public interface View2 extends BaseContract.BaseView {
        void showTips(List<NewServiceTipBean> tipBeans, int type);

        void updateTipStatus(OpenServiceFragment.DateGroupAdapter.ServiceItemAdapter item,int position);
    }
}
