package com.bellaria.shanggame.shangegame.ui.detail;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Gift-list errors are only logged; String.valueOf keeps a null message from breaking the log
 * call.
 */
final class GiftPresenterImpl$4
  implements Consumer<Throwable>
{
  final GiftPresenterImpl presenter;

  GiftPresenterImpl$4(GiftPresenterImpl paramGiftPresenterImpl)
  {
    this.presenter = paramGiftPresenterImpl;
  }
  
  @Override
  public final void accept(Throwable throwable)
    throws Exception
  {
    Log.d("tag..", String.valueOf(throwable.getMessage()));
  }
}
