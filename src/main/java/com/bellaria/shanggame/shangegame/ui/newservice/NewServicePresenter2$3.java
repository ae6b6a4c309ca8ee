package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;

/**
 * Success handler for a status change on one adapter item. It keeps the item, position and status
 * passed in at the call site.
 */
final class NewServicePresenter2$3 extends BConsumer<BaseResult> {

	NewServicePresenter2$3(NewServicePresenter2 presenter, BaseContract.BaseView mView, OpenServiceFragment.DateGroupAdapter.ServiceItemAdapter item, int position, String status) {
		super(mView);
		this.presenter = presenter;
        this.item = item;
        this.position = position;
        this.status = status;
	}

	@Override
	public final void accept(BaseResult baseResult) {
		super.accept(baseResult);
		if (baseResult.getCode() == 200) {
			status.equals("1");
			// Only a code of 200 updates the item at the given position. Other codes leave the
			// view unchanged.
			presenter.mView.updateTipStatus(item, position);
		}
	}

	final NewServicePresenter2 presenter;
    final OpenServiceFragment.DateGroupAdapter.ServiceItemAdapter item;
    final int position;
    final String status;
}
