package com.bellaria.shanggame.shangegame.ui.detail;

import io.reactivex.functions.Consumer;

/**
 * Error handler that reads the message and does nothing with it, so the failure is swallowed.
 */
final class GameDetailPresenterImpl$2
  implements Consumer<Throwable>
{
  final GameDetailPresenterImpl presenter;

  GameDetailPresenterImpl$2(GameDetailPresenterImpl presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void accept(Throwable throwable)
  {
    throwable.getMessage();
  }
}
