package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;

/**
 * Success handler for the notice toggle request.
 */
final class WillOpenServicePresenter$5 extends BConsumer<BaseResult> {

	WillOpenServicePresenter$5(WillOpenServicePresenter presenter, BaseContract.BaseView mView, OpenServiceSearchFragment.ServiceAdapter.SearchServiceItem item, int position, String status) {
		super(mView);
		this.presenter = presenter;
        this.item = item;
        this.position = position;
        this.status = status;
	}

	@Override
	public final void accept(BaseResult baseResult) {
		super.accept(baseResult);
		// On code 200 the view gets the flipped state, computed the same way as the request: "1"
		// becomes "0" and anything else becomes "1".
		if (baseResult.getCode() == 200)
			presenter.mView.updateServiceStatus(item, position, status.equals("1")?"0":"1");
	}

	final WillOpenServicePresenter presenter;
    final OpenServiceSearchFragment.ServiceAdapter.SearchServiceItem item;
    final int position;
    final String status;
}
