package com.bellaria.shanggame.shangegame.ui.detail;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailGiftBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Presenter for the game gift tab; gameId comes from loadGiftsByGame and must be set before
 * loading the list.
 */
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
    Map<String, String> paramsMap = NetDefaultParam.getDefaultParam();
    paramsMap.put("token", UserUtils.getToken());
    paramsMap.put("gift_id", giftId);
    RetrofitManager.create(ApiService.class).getGameGift(paramsMap).compose(RxSchedulers.applySchedulers()).compose(((GameDetailContract.GameGiftView)this.mView).bindToLife()).subscribe(new BConsumer<BaseResult>(this.mView)
    {
      @Override
      public final void accept(BaseResult result)
      {
        super.accept(result);
        // On success the local bean is set to status 0 with the returned code text, so the row can
        // update without reloading the list.
        if (result.getCode() == 200)
        {
          bean.setStatus(0);
          bean.setNovice(result.getData().toString());
          ((GameDetailContract.GameGiftView)GiftPresenterImpl.this.mView).showGiftSendResult(position);
          ((GameDetailContract.GameGiftView)GiftPresenterImpl.this.mView).showSuccess(result.getMsg().toString());
        }
      }
    }, new Consumer<Throwable>()
    {
      @Override
      public final void accept(Throwable throwable)
      {
        ((GameDetailContract.GameGiftView)GiftPresenterImpl.this.mView).showFailed("网络异常");
      }
    });
  }
  
  /**
   * Always loads the whole list in one request; the page and firstPage values are reset but never
   * sent.
   */
  @Override
  public final void loadGiftList()
  {
    this.page = 1;
    this.firstPage = true;
    this.mView.showLoading();
    Map<String, String> map = NetDefaultParam.getDefaultParam();
    map.put("game_id", this.gameId);
    map.put("token", UserUtils.getToken());
    RetrofitManager.create(ApiService.class).getGameGiftList(map).compose(RxSchedulers.applySchedulers()).compose(((GameDetailContract.GameGiftView)this.mView).bindToLife()).subscribe(new GiftPresenterImpl$3(this), new GiftPresenterImpl$4(this));
  }
}
