package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.WillOpenServiceBean;

import java.util.List;

/**
 * Contract for the will-open list. View2 shows loaded server groups by load type, asks the user to
 * bind a phone, and updates the notice status of one row.
 */
public final class WillOpenContract {

    interface Presenter extends BaseContract.BasePresenter<View2> {
    }

    public interface View2 extends BaseContract.BaseView {
        void showWillOpenServices(List<WillOpenServiceBean> willOpenServices, int type);

        void showBindPhoneRequired();

        void updateStatus(OpenServiceFragment.DateGroupAdapter.ServiceItemAdapter item, int position, String currentStatus);
    }

}
