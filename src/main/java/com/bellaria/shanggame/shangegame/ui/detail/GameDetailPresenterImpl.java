package com.bellaria.shanggame.shangegame.ui.detail;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

/**
 * Presenter for the detail screen. Its handlers below all write to mView.
 */
public final class GameDetailPresenterImpl extends BasePresenter<GameDetailContract.GameDetailView> implements GameDetailContract.GameDetailPresenter {
    /**
     * Package-visible field holding the game id for this screen.
     */
    String gameId;

    /**
     * Loads the header, welfare, rebate, new-server and download parts of the game.
     */
    @SuppressLint("CheckResult")
    public void getGameDetail() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("game_id", gameId);
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class).getGameDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameDetailPresenterImpl$1(this), new GameDetailPresenterImpl$2(this));
    }

    /**
     * Loads the gift count shown as the subtitle of the third tab.
     */
    @SuppressLint("CheckResult")
    public void getGiftNumRequest() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("game_id", gameId);
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class).getGiftNum(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameDetailPresenterImpl$6(this), new GameDetailPresenterImpl$3(this));
    }

    /**
     * Collects or uncollects the game. status is the current collect state; the toggled state is sent.
     */
    @SuppressLint("CheckResult")
    public void collectGame(int status) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("game_id", gameId);
        params.put("token", UserUtils.getToken());
        params.put("status", (status == 0 ? 1 : 0) + "");
        RetrofitManager.create(ApiService.class).collectGame(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameDetailPresenterImpl$4(this, mView, status), new GameDetailPresenterImpl$5(this));
    }

    /**
     * Loads the share content of the game.
     */
    @SuppressLint("CheckResult")
    public void getShare() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("type", "1");
        params.put("id", gameId);
        RetrofitManager.create(ApiService.class).getShare(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameDetailPresenterImpl$8(this), new GameDetailPresenterImpl$7(this));
    }

    /**
     * Reserves the game or cancels the reservation. reserveStatus is the current state; the toggled
     * state is sent.
     */
    @SuppressLint("CheckResult")
    public void notice(int reserveStatus, String gameId) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("status", (reserveStatus == 1 ? 0 : 1) + "");
        params.put("server_id", gameId);
        params.put("token", UserUtils.getToken());
        params.put("type", "1");
        RetrofitManager.create(ApiService.class).notice(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameDetailPresenterImpl$10(this, mView, reserveStatus), new GameDetailPresenterImpl$7(this));
    }
}
