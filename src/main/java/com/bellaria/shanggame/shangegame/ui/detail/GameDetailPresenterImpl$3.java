package com.bellaria.shanggame.shangegame.ui.detail;

import io.reactivex.functions.Consumer;

/**
 * Same as the previous error handler: the failure is swallowed and the view is not told.
 */
final class GameDetailPresenterImpl$3
  implements Consumer<Throwable>
{
  final GameDetailPresenterImpl presenter;

  GameDetailPresenterImpl$3(GameDetailPresenterImpl presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void accept(Throwable throwable)
  {
    throwable.getMessage();
  }
}
