package com.bellaria.shanggame.shangegame.ui.detail;

import com.bellaria.shanggame.shangegame.base.BaseResult;

import io.reactivex.functions.Consumer;

/**
 * Shows the game link on code 200. The raw result's data is cast to String.
 */
final class GameDetailPresenterImpl$6
  implements Consumer<BaseResult>
{
  final GameDetailPresenterImpl presenter;

  GameDetailPresenterImpl$6(GameDetailPresenterImpl presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void accept(BaseResult result)
  {
    if (result.getCode() == 200)
    {
      // Throws ClassCastException if the server sends data that is not a string.
      String data = (String)result.getData();
      ((GameDetailContract.GameDetailView)presenter.mView).showGameLink(data);
    }
  }
}
