package com.bellaria.shanggame.shangegame.ui.detail;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Logs the error message under tag "tag". Log.d throws on a null message.
 */
final class GameDetailPresenterImpl$5
  implements Consumer<Throwable>
{
  final GameDetailPresenterImpl presenter;

  GameDetailPresenterImpl$5(GameDetailPresenterImpl presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void accept(Throwable throwable)
  {
    Log.d("tag", String.valueOf(throwable.getMessage()));
  }
}
