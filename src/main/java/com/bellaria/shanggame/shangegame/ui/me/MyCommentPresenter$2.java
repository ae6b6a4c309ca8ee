package com.bellaria.shanggame.shangegame.ui.me;

import io.reactivex.functions.Consumer;

/**
 * Error consumer; it reads the message but does nothing with it.
 */
final class MyCommentPresenter$2 implements Consumer {
   final MyCommentPresenter presenter;

   MyCommentPresenter$2(MyCommentPresenter presenter) {
      this.presenter = presenter;
   }

   public final void accept(Object throwable) {
      ((Throwable)throwable).getMessage();
   }
}
