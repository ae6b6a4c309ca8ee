package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

/**
 * Error consumer; it reads the message but does nothing with it.
 */
final class UserInfoPresenter$3 implements Consumer {
   final UserInfoPresenter presenter;

   UserInfoPresenter$3(UserInfoPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object throwable) {
      ((Throwable)throwable).getMessage();
   }
}
