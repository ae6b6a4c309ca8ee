/*
 * Fetches related games for the download screen and hands the outcome to the view through two
 * consumer classes, each reading this presenter's view field.
 */
package com.bellaria.shanggame.shangegame.ui.home.download;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;

public final class DownloadPresenter extends BasePresenter<DownloadContract.View> implements DownloadContract.Presenter {

    // 下载推荐游戏
    @SuppressLint("CheckResult")
    public void getRelationGames() {
        // Loading is shown before subscribing, and whichever consumer runs hides it again, so the
        // indicator is cleared on both success and failure.
        mView.showLoading();
        RetrofitManager.create(ApiService.class)
                .getDownloadRelationGames(NetDefaultParam.getDefaultParam())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DownloadSuccessConsumer(this), new DownloadErrorConsumer(this));
    }

}
