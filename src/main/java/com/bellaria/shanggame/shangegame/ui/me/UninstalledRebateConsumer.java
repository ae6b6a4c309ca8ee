/*
 * Handles each response for a page of uninstalled rebates, reading and changing RebatePresenter2's
 * installRefresh and installPage fields directly. A 200 response passes its list to the view as
 * type 1 or 3. Any other code steps installPage back by one and shows a null list with type 4.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.RebateunInstallBean;

import java.util.List;

final class UninstalledRebateConsumer extends BConsumer<BaseResult<List<RebateunInstallBean>>> {
    final RebatePresenter2 presenter;

    /**
     * The view goes to BConsumer, while the presenter is kept so its page fields and mView can be
     * reached.
     */
    UninstalledRebateConsumer(RebatePresenter2 rebatePresenter2, BaseContract.BaseView baseView) {
        super(baseView);
        presenter = rebatePresenter2;
    }

    @Override
    public final void accept(BaseResult<List<RebateunInstallBean>> response) {
        super.accept(response);
        if (response.getCode() == 200) {
            int typea = 3;
            // Type 1 after a refresh, 3 otherwise.
            if (presenter.installRefresh) {
                typea = 1;
            }
            List<RebateunInstallBean> data = response.getData();
            presenter.mView.showUninstalledRebates(data, typea);
        } else {
            // Other codes come only from a next page: it is stepped back and offered again.
            presenter.installPage--;
            presenter.mView.showUninstalledRebates(null, 4);
        }
    }
}
