/*
 * Fetches one ranking list. loadRank shows the loading state, takes the default request
 * parameters, adds version, c_type and type, and calls the game rank endpoint through RxSchedulers
 * and the view's bindToLife. On success the data goes to showRanks; on failure a short
 * network-error toast is shown. Both paths hide the loading state first.
 */
package com.bellaria.shanggame.shangegame.ui.home.rank;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.HomeRankEntity;
import com.bellaria.shanggame.shangegame.net.ApiService;

import java.util.List;
import java.util.Map;

public final class GameRankPresenter extends BasePresenter<RankContract.View2> implements RankContract.Presenter {

    @SuppressLint("CheckResult")
    public final void loadRank(int gameType, int sort){
        mView.showLoading();
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("version", "1");
        param.put("c_type", String.valueOf(gameType));
        param.put("type", String.valueOf(sort));
        RetrofitManager.create(ApiService.class)
                .getGameRank(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(result -> {
                    mView.hideLoading();
                    // The data list is passed to showRanks as it is, including null.
                    List<HomeRankEntity> ranks = result.getData();
                    mView.showRanks(ranks);
                }, error -> {
                    mView.hideLoading();
                    ToastUtils.showShort("网络错误");
                });
    }
}
