/*
 * Handles the reply of the notice request; on code 200 it tells the view to show the new status
 * for one row.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;

final class NoticeConsumer extends BConsumer<BaseResult> {
    final WillOpenPresenter presenter;
    final OpenServiceFragment.DateGroupAdapter.ServiceItemAdapter item;
    final int position;
    final String status;

    NoticeConsumer(WillOpenPresenter presenter, BaseContract.BaseView view, OpenServiceFragment.DateGroupAdapter.ServiceItemAdapter item, int position, String status) {
        super(view);
        this.presenter = presenter;
        this.item = item;
        this.position = position;
        this.status = status;
    }

    @Override
    public void accept(BaseResult baseResult) {
        super.accept(baseResult);
        if (baseResult.getCode() == 200) {
            // Flips the status the same way the request did, so the view receives the value just
            // sent: "1" gives "0", and "0" gives "1".
            presenter.mView.updateStatus(item, position, status.equals("1") ? "0" : "1");
        }
    }
}
