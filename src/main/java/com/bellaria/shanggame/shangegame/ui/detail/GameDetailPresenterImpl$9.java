package com.bellaria.shanggame.shangegame.ui.detail;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

/**
 * Ignores the result whatever its code.
 */
final class GameDetailPresenterImpl$9
  implements Consumer<BaseResult>
{
  final GameDetailPresenterImpl presenter;

  GameDetailPresenterImpl$9(GameDetailPresenterImpl presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void accept(BaseResult result) {}
}
