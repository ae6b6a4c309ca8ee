package com.bellaria.shanggame.shangegame.ui.detail;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.bean.ShareBean;

import io.reactivex.functions.Consumer;

/**
 * Handles the share info reply. Code 1032 sends the user to login instead.
 */
final class GameDetailPresenterImpl$8
  implements Consumer<BaseResult<ShareBean>>
{
  final GameDetailPresenterImpl presenter;

  GameDetailPresenterImpl$8(GameDetailPresenterImpl presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public final void accept(BaseResult<ShareBean> result)
  {
    if (result.getCode() == 200) {
      ((GameDetailContract.GameDetailView)presenter.mView).showShareInfo((ShareBean)result.getData());
    } else if (result.getCode() == 1032) {
      ((GameDetailContract.GameDetailView)presenter.mView).toBaseLogin(null);
    }
  }
}
