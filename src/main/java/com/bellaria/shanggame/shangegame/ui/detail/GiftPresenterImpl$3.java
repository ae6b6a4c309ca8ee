package com.bellaria.shanggame.shangegame.ui.detail;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailGiftBean;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Success handler for the gift list: a non-empty list is shown, an empty list triggers
 * showGiftLoading, and other codes show the server message.
 */
final class GiftPresenterImpl$3
  implements Consumer<BaseResult<List<GameDetailGiftBean>>>
{
  final GiftPresenterImpl presenter;

  GiftPresenterImpl$3(GiftPresenterImpl paramGiftPresenterImpl)
  {
    this.presenter = paramGiftPresenterImpl;
  }
  
  @Override
  public final void accept(BaseResult<List<GameDetailGiftBean>> result)
    throws Exception
  {
    if (result.getCode() == 200)
    {
      boolean isFirstPage = this.presenter.firstPage;
      List<GameDetailGiftBean> list = (List)result.getData();
      if (list.size() != 0)
      {
        ((GameDetailContract.GameGiftView)this.presenter.mView).showGiftList(list);
        return;
      }
      ((GameDetailContract.GameGiftView)this.presenter.mView).showGiftLoading();
      return;
    }
    ((GameDetailContract.GameGiftView)this.presenter.mView).showFailed(result.getMsg().toString());
  }
}
