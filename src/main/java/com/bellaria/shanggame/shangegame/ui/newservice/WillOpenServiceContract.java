/*
 * View and presenter contracts for upcoming servers: the view shows a page of them by mode,
 * prompts the user to bind a phone, and updates one search item's reminder status after a toggle.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.WillOpenServiceBean;

import java.util.List;

public final class WillOpenServiceContract {
	public interface View2 extends BaseContract.BaseView {

        void showBindPhoneTip();

        void showWillOpenServices(List<WillOpenServiceBean> list, int mode);

        void updateServiceStatus(OpenServiceSearchFragment.ServiceAdapter.SearchServiceItem item, int position, String status);
    }

    interface Presenter extends BaseContract.BasePresenter<View2> {
    }
}
