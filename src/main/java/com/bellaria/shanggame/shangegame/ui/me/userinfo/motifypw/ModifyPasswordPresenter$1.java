package com.bellaria.shanggame.shangegame.ui.me.userinfo.motifypw;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;

/**
 * Success callback for the password request. The base consumer runs first, then the loading
 * indicator is cleared for every response code.
 */
final class ModifyPasswordPresenter$1 extends BConsumer<BaseResult> {
    final ModifyPasswordPresenter presenter;

    ModifyPasswordPresenter$1(final ModifyPasswordPresenter presenter, final BaseContract.BaseView mView) {
        super(mView);
        this.presenter = presenter;
    }

    @Override
    public final void accept(final BaseResult s) {
        super.accept(s);
        ((ModifyPasswordContract.View2)this.presenter.mView).hideLoading();
        // Only code 200 counts as success and passes the server message to the view; any other
        // code just shows that message.
        if (s.getCode() == 200) {
            ((ModifyPasswordContract.View2)this.presenter.mView).onSuccess(s.getMsg());
            return;
        }
        ToastUtils.showShort(s.getMsg());
    }
}
