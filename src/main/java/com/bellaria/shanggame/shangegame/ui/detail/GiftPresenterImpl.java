/*
 * Loads a game's gift list and claims single gifts for the gift view. loadGiftsByGame stores the
 * game id, which loadGiftList later sends with the user token. loadGiftList resets page and
 * firstPage and shows loading before the request. List results go to GiftListResult and errors to
 * GiftListError, two static consumers that reach the view through the presenter they hold.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.annotation.SuppressLint;
import android.util.Log;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailGiftBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public final class GiftPresenterImpl extends BasePresenter<GameDetailContract.GameGiftView>
  implements GameDetailContract.GameGiftPresenter
{
  boolean firstPage;
  private String gameId;
  private int page = 1;
  
  @Override
  public final void loadGiftsByGame(String gameId)
  {
    this.gameId = gameId;
  }
  
  @Override
  @SuppressLint({"CheckResult"})
  public final void sendGift(String giftId, final int position, final GameDetailGiftBean bean)
  {
    // Posts the token and gift id. On code 200 it changes the passed bean in place, setting status
    // 0 and novice to the response data as text. It then gives the view the position and shows the
    // server message.
    Map<String, String> paramsMap = NetDefaultParam.getDefaultParam();
    paramsMap.put("token", UserUtils.getToken());
    paramsMap.put("gift_id", giftId);
    RetrofitManager.create(ApiService.class).getGameGift(paramsMap).compose(RxSchedulers.applySchedulers()).compose(this.mView.bindToLife()).subscribe(new BConsumer<BaseResult>(this.mView)
    {
      @Override
      public final void accept(BaseResult result)
      {
        // The BConsumer base accept runs first, before the code check.
        super.accept(result);
        if (result.getCode() == 200)
        {
          bean.setStatus(0);
          bean.setNovice(result.getData().toString());
          GiftPresenterImpl.this.mView.showGiftSendResult(position);
          GiftPresenterImpl.this.mView.showSuccess(result.getMsg().toString());
        }
      }
    }, new Consumer<Throwable>()
    {
      @Override
      public final void accept(Throwable throwable)
      {
        // Any request error shows the same fixed failure text and leaves the bean unchanged.
        GiftPresenterImpl.this.mView.showFailed("网络异常");
      }
    });
  }
  
  @Override
  public final void loadGiftList()
  {
    this.page = 1;
    this.firstPage = true;
    this.mView.showLoading();
    Map<String, String> map = NetDefaultParam.getDefaultParam();
    map.put("game_id", this.gameId);
    map.put("token", UserUtils.getToken());
    RetrofitManager.create(ApiService.class).getGameGiftList(map).compose(RxSchedulers.applySchedulers()).compose(this.mView.bindToLife()).subscribe(new GiftListResult(this), new GiftListError(this));
  }

  static final class GiftListResult
    implements Consumer<BaseResult<List<GameDetailGiftBean>>>
  {
    final GiftPresenterImpl presenter;

    GiftListResult(GiftPresenterImpl presenter)
    {
      this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResult<List<GameDetailGiftBean>> result)
      throws Exception
    {
      // Code 200 with a non-empty list shows the gifts, and code 200 with an empty list calls
      // showGiftLoading instead. Any other code shows the server message.
      if (result.getCode() == 200)
      {
        boolean isFirstPage = this.presenter.firstPage;
        List<GameDetailGiftBean> list = (List)result.getData();
        // getData() must not be null on code 200, or size() throws.
        if (list.size() != 0)
        {
          this.presenter.mView.showGiftList(list);
          return;
        }
        this.presenter.mView.showGiftLoading();
        return;
      }
      this.presenter.mView.showFailed(result.getMsg().toString());
    }
  }

  /**
   * Gift-list errors end the loading and are reported; String.valueOf keeps a null message from
   * breaking the log call.
   */
  static final class GiftListError
    implements Consumer<Throwable>
  {
    final GiftPresenterImpl presenter;

    GiftListError(GiftPresenterImpl presenter)
    {
      this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable)
      throws Exception
    {
      Log.d("tag..", String.valueOf(throwable.getMessage()));
      this.presenter.mView.hideLoading();
      this.presenter.mView.showFailed("网络异常");
    }
  }
}
