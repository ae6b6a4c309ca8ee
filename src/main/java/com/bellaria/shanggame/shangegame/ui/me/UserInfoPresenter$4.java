package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.NoLoginInfo;

import io.reactivex.functions.Consumer;

/**
 * Passes the data of any response to showNoLoginInfo, whatever its code.
 */
final class UserInfoPresenter$4 implements Consumer {
   final UserInfoPresenter presenter;

   UserInfoPresenter$4(UserInfoPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object response) {
      NoLoginInfo info = (NoLoginInfo)((BaseResult)response).getData();
      ((SignContract.SignView)this.presenter.mView).showNoLoginInfo(info);
   }
}
