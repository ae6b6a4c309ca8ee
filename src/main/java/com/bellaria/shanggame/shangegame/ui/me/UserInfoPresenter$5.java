package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that ignores every failure.
 */
final class UserInfoPresenter$5 implements Consumer {
   final UserInfoPresenter presenter;

   UserInfoPresenter$5(UserInfoPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object throwable) {
   }
}
