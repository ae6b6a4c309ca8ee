package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.SignListBean;

/**
 * Shows the sign list on code 200; other codes get only the base consumer's handling.
 */
final class IntegerPresenter$4 extends BConsumer<BaseResult<SignListBean>> {
   final IntegerPresenter presenter;

   IntegerPresenter$4(IntegerPresenter presenter, BaseContract.BaseView view) {
      super(view);
      this.presenter = presenter;
   }

   public final void accept(BaseResult<SignListBean> result) {
      super.accept(result);
      if (result.getCode() == 200) {
         ((IntegerContract.View2)this.presenter.mView).showSignList(result.getData());
      }

   }
}
