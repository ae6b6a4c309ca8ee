package com.bellaria.shanggame.shangegame.ui.detail;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;

/**
 * Handles the collect toggle reply. The state captured when the request was built decides the new
 * state.
 */
final class GameDetailPresenterImpl$10
  extends BConsumer<BaseResult>
{
  final GameDetailPresenterImpl presenter;
  final int state;

  GameDetailPresenterImpl$10(GameDetailPresenterImpl presenter, BaseContract.BaseView view, int state)
  {
    super(view);
    this.presenter = presenter;
    this.state = state;
  }
  
  @Override
  public final void accept(BaseResult result)
  {
    super.accept(result);
    // Code 200 flips the captured state, so 1 becomes 0 and any other value becomes 1. Code 4025
    // shows the collect error and other codes do nothing.
    if (result.getCode() == 200) {
      ((GameDetailContract.GameDetailView)presenter.mView).updateCollectState(state == 1 ? 0 : 1);
    } else if (result.getCode() == 4025) {
      ((GameDetailContract.GameDetailView)presenter.mView).showCollectError();
    }
  }
}
