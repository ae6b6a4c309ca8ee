package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that ignores every failure.
 */
final class IntegerPresenter$7 implements Consumer {
   final IntegerPresenter presenter;

   IntegerPresenter$7(IntegerPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object throwable) {
   }
}
