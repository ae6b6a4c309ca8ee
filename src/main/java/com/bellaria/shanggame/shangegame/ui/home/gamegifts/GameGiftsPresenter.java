/*
 * Loads the game gift list one page at a time from the API and forwards each outcome to the view.
 * refresh resets the page counter to 1 and sets the refresh flag before loading. loadGameGifts
 * builds the request from the default parameters, the user token and the current page, applies the
 * shared schedulers and binds the request to the view. The success callback reads the refresh flag
 * when the response arrives, not when the request is made, so the flag's value at that moment
 * decides the load type.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.GameGiftBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class GameGiftsPresenter extends BasePresenter<GameGiftsContract.GameGiftsViewContract>
        implements GameGiftsContract.GameGiftsPresenterContract {

    /**
     * Read by the success callback to choose the load type; within this class, only refresh()
     * assigns it.
     */
    boolean refresh;
    /**
     * One-based page number, sent as the p parameter.
     */
    int page = 1;

    public final void refresh() {
        page = 1;
        // The flag is only set to true here; the view's load-more clears it, so further pages are
        // reported as type 3.
        refresh = true;
        loadGameGifts();
    }

    @SuppressLint("CheckResult")
    public final void loadGameGifts() {
        // Starts from the shared default parameter map, then adds the user token and the current
        // page.
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        // The page is turned into a string by concatenation; for example, page 2 is sent as "2".
        params.put("p", "" + page);
        RetrofitManager.create(ApiService.class)
                .getGameGifts(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<GameGiftBean>>>() {
                    @Override
                    public void accept(BaseResult<List<GameGiftBean>> result) {
                        mView.hideLoading();
                        // 1 for a refresh, 3 for a further page
                        final int loadType = refresh ? 1 : 3;
                        mView.showGameGifts(result, loadType, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        ToastUtils.showShort("网络错误");
                        // A failure shows a toast, then reports no data, load type 0 and isFailed
                        // true.
                        mView.showGameGifts(null, 0, true);
                    }
                });
    }
}
