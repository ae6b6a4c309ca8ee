package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.NewServiceTipBean;

import java.util.List;

/**
 * Success handler for the tip list request. It reaches the view through the presenter it holds.
 */
final class NewServicePresenter2$1 extends BConsumer<BaseResult<List<NewServiceTipBean>>> {

	NewServicePresenter2$1(NewServicePresenter2 presenter, BaseContract.BaseView mView) {
		super(mView);
		this.presenter = presenter;
	}

	@Override
	public final void accept(BaseResult<List<NewServiceTipBean>> tipBeanBaseResult) {
		super.accept(tipBeanBaseResult);
		if (tipBeanBaseResult.getCode() == 200) {
			// Mode 1 is used while the presenter is refreshing and mode 3 otherwise. The view
			// decides what each mode means.
			int mode = presenter.refreshing ? 1 : 3;
            List<NewServiceTipBean> lists = tipBeanBaseResult.getData();
			presenter.mView.showTips(lists, mode);
		}
		// This runs for any response code, so the loading indicator is cleared even when the code
		// is not 200.
		presenter.mView.hideLoading();
	}

	final NewServicePresenter2 presenter;
}
