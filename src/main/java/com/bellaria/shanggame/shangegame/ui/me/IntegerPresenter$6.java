package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;

/**
 * Shows the server message on code 200; nothing is shown for other codes.
 */
final class IntegerPresenter$6 extends BConsumer<BaseResult> {
   final IntegerPresenter presenter;

   IntegerPresenter$6(IntegerPresenter presenter, BaseContract.BaseView view) {
      super(view);
      this.presenter = presenter;
   }

   public final void accept(BaseResult result) {
      super.accept(result);
      if (result.getCode() == 200) {
         ((IntegerContract.View2)this.presenter.mView).showMessage(result.getMsg().toString());
      }

   }
}
