package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.SignListBean;

import io.reactivex.functions.Consumer;

/**
 * Handles the sign-list response: 200 shows the list, 1032 is treated as already signed, any other
 * code shows the message as a failure.
 */
final class UserInfoPresenter$1 implements Consumer {
   final UserInfoPresenter presenter;

   UserInfoPresenter$1(UserInfoPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object response) {
      BaseResult result = (BaseResult)response;
      if (result.getCode() == 200) {
         ((SignContract.SignView)this.presenter.mView).showSignList((SignListBean)result.getData());
      } else if (result.getCode() == 1032) {
         ((SignContract.SignView)this.presenter.mView).onSignSuccess();
      } else {
         ((SignContract.SignView)this.presenter.mView).showFailed(result.getMsg().toString());
      }

   }
}
