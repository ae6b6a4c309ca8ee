package com.bellaria.shanggame.shangegame.ui.detail;

import io.reactivex.functions.Consumer;

/**
 * Swallows the error with nothing logged and nothing shown.
 */
final class GameDetailPresenterImpl$7
  implements Consumer<Throwable>
{
  final GameDetailPresenterImpl presenter;

  GameDetailPresenterImpl$7(GameDetailPresenterImpl presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void accept(Throwable throwable) {}
}
