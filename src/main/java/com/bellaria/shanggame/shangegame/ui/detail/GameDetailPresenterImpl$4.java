package com.bellaria.shanggame.shangegame.ui.detail;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.CollectCNTBean;

/**
 * Handles the collect count reply. The new state is worked out from the state captured at request
 * time.
 */
final class GameDetailPresenterImpl$4
  extends BConsumer<BaseResult<CollectCNTBean>>
{
  final GameDetailPresenterImpl presenter;
  final int state;

  GameDetailPresenterImpl$4(GameDetailPresenterImpl presenter, BaseContract.BaseView view, int state)
  {
    super(view);
    this.presenter = presenter;
    this.state = state;
  }
  
  @Override
  public final void accept(BaseResult<CollectCNTBean> result)
  {
    // Runs the BConsumer base handling first, then the checks below.
    super.accept(result);
    if (result.getCode() == 200)
    {
      String collectCount = result.getData().collect_cnt;
      GameDetailContract.GameDetailView view = (GameDetailContract.GameDetailView)presenter.mView;
      // A captured state of 0 becomes 1, and any other value becomes 0. The count is passed on as
      // the server's string.
      view.showCollectResult(state == 0 ? 1 : 0, collectCount);
    }
  }
}
