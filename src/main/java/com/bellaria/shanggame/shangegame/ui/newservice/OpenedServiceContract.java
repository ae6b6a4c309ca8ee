package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.net.bean.OpenedServiceBean;

import java.util.List;

public final class OpenedServiceContract {
	/**
	 * View for servers that have already opened. Mode follows the same scheme, 1 for a refresh and
	 * 3 for an append, 4 when an append fails.
	 */
	interface View2 extends BaseContract.BaseView {

        void showOpenedServices(List<OpenedServiceBean> list, int mode);
    }

    interface Presenter extends BaseContract.BasePresenter<View2> {
    }
}
