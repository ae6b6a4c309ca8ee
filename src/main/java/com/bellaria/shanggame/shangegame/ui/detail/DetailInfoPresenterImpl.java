/*
 * Fetches one game's detail data and hands it to the item view. loadGameItemsByGame only stores
 * the id in the public gameId field, so it (or a direct assignment) must come before
 * loadGameItems. loadGameItems then sends version 1 with that id.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailItemBean;

import java.util.Map;

import io.reactivex.functions.Consumer;

public final class DetailInfoPresenterImpl extends BasePresenter<GameDetailContract.GameItemView> implements GameDetailContract.GameItemPresenter
{
  public String gameId;

  @Override
  @SuppressLint("CheckResult")
  public final void loadGameItems()
  {
    Map params = NetDefaultParam.getDefaultParam();
    params.put("version", "1");
    params.put("game_id", this.gameId);

    RetrofitManager.create(ApiService.class).getGameDetailItemData(params).compose(RxSchedulers.applySchedulers()).compose(this.mView.bindToLife()).subscribe(new Consumer<BaseResult<GameDetailItemBean>>()
    {
      @Override
      public final void accept(BaseResult<GameDetailItemBean> result)
      {
        // Code 200 passes the data to showGameItem. Any other code shows the server message
        // through showFailed, and a request error shows the throwable's message.
        if (result.getCode() == 200)
        {
          GameDetailItemBean item = (GameDetailItemBean)result.getData();
          DetailInfoPresenterImpl.this.mView.showGameItem(item);
        }
        else
        {
          // getMsg() is dereferenced here, so a non-200 result must carry a message.
          DetailInfoPresenterImpl.this.mView.showFailed(result.getMsg().toString());
        }
      }
    }
    , new Consumer<Throwable>()
    {
      @Override
      public final void accept(Throwable throwable)
      {
        DetailInfoPresenterImpl.this.mView.showFailed(throwable.getMessage());
      }
    });
  }

  @Override
  public final void loadGameItemsByGame(String gameId)
  {
    this.gameId = gameId;
  }
}
