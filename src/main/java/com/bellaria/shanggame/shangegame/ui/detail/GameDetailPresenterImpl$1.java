package com.bellaria.shanggame.shangegame.ui.detail;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailBean;

import io.reactivex.functions.Consumer;

/**
 * Shows the game detail only on code 200. Every other code is dropped and the view is not told.
 */
final class GameDetailPresenterImpl$1
  implements Consumer<BaseResult<GameDetailBean>>
{
  final GameDetailPresenterImpl presenter;

  GameDetailPresenterImpl$1(GameDetailPresenterImpl presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void accept(BaseResult<GameDetailBean> result)
  {
    // Assumes getData() is non-null whenever the code is 200.
    if (result.getCode() == 200) {
      ((GameDetailContract.GameDetailView)presenter.mView).showGameDetail((GameDetailBean)result.getData());
    }
  }
}
