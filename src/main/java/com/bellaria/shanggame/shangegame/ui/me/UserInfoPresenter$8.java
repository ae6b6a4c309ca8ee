package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

/**
 * Shows the server message as success on code 200 and as a failure on any other code.
 */
final class UserInfoPresenter$8 implements Consumer {
   final UserInfoPresenter presenter;

   UserInfoPresenter$8(UserInfoPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object response) {
      BaseResult result = (BaseResult)response;
      if (result.getCode() == 200) {
         ((SignContract.SignView)this.presenter.mView).showMessage(result.getMsg().toString());
      } else {
         ((SignContract.SignView)this.presenter.mView).showFailed(result.getMsg().toString());
      }

   }
}
