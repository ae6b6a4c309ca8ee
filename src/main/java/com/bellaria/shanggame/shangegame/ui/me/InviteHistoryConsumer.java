/*
 * Handles one reply of the invite history request for InviteHistoryPresenter. It reads the
 * presenter's refreshing field and lowers its page field, so it has to stay in the presenter's
 * package.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.MyInviteHistoryBean;

final class InviteHistoryConsumer extends BConsumer<BaseResult<MyInviteHistoryBean>> {
    final InviteHistoryPresenter presenter;

    InviteHistoryConsumer(InviteHistoryPresenter presenter,
                          BaseContract.BaseView baseView) {
        // The view goes to BConsumer, whose accept runs first below.
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResult<MyInviteHistoryBean> result) {
        super.accept(result);
        if (result.getCode() == 200) {
            // The type follows the presenter's refreshing at reply time: 1 after refresh, 3
            // otherwise. The whole bean, not a list, goes to the view.
            int type = presenter.refreshing ? 1 : 3;
            MyInviteHistoryBean bean = result.getData();
            presenter.mView.showInviteHistory(result.getData(), type);
        } else {
            // A failed refresh stops its spinner; a failed next page steps the page back and
            // offers it again.
            presenter.mView.hideLoading();
            if (!presenter.refreshing) {
                presenter.page--;
                presenter.mView.showInviteHistory(null, 4);
            }
        }
    }
}
