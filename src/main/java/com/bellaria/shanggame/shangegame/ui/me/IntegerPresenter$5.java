package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

/**
 * Error consumer; it reads the message but does nothing with it.
 */
final class IntegerPresenter$5 implements Consumer {
   final IntegerPresenter presenter;

   IntegerPresenter$5(IntegerPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object throwable) {
      ((Throwable)throwable).getMessage();
   }
}
