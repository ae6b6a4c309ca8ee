/*
 * Receives the server reply carrying an IntegerAndPtbInfo and, only when the reply code is 200,
 * passes its data to showPtbInfo on the presenter's view.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.IntegerAndPtbInfo;

final class MeInfoConsumer extends BConsumer<BaseResult<IntegerAndPtbInfo>> {
    final MePresenter presenter;

    MeInfoConsumer(MePresenter presenter, BaseContract.BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResult<IntegerAndPtbInfo> baseResult) {
        // The base class handles every reply first, including replies whose code is not 200.
        super.accept(baseResult);
        if (baseResult.getCode() == 200) {
            presenter.mView.showPtbInfo(baseResult.getData());
        }
    }
}
