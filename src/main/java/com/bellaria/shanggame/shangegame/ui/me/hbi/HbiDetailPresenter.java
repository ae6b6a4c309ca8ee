package com.bellaria.shanggame.shangegame.ui.me.hbi;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

public final class HbiDetailPresenter extends BasePresenter<HBiContract.View2> implements HBiContract.Presenter{
    int page;
    boolean refreshing;

    /**
     * Starts over from the first page; the view treats the result as a refresh rather than an
     * append.
     */
    public void refresh() {
        page = 1;
        refreshing = true;
        loadDetail();
    }

    @SuppressLint("CheckResult")
    void loadDetail(){
        Map<String, String> stringMap = NetDefaultParam.getDefaultParam();
        stringMap.put("token", UserUtils.getToken());
        stringMap.put("p", page + "");
        // result type: 1 refresh, 3 load more; 2 and 4 are the matching failures
        RetrofitManager.create(ApiService.class)
                .getHBiDetail(stringMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(baseResult -> {
                    mView.hideLoading();
                    // The server code and message pass through unchanged, so the view decides what
                    // counts as success.
                    mView.showDetailList(baseResult.getCode(), baseResult.getMsg(), baseResult.getData(), refreshing ? 1 : 3);
                }, throwable -> {
                    mView.hideLoading();
                    // Code 88 marks a request that failed before any server answer, and it comes
                    // with null data.
                    mView.showDetailList(88, "获取H币明细失败", null, refreshing ? 2 : 4);
                });
    }

    /**
     * Loads the ways to earn H coins ($1).
     */
    @SuppressLint("CheckResult")
    public void showHBiList() {
        Map<String, String> stringMap = NetDefaultParam.getDefaultParam();
        stringMap.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getHBi(stringMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HbiDetailPresenter$1(this), new HbiDetailPresenter$2(this));
    }

    /**
     * Loads the sign-in week for the sign dialog ($5).
     */
    @SuppressLint("CheckResult")
    public void doSign() {
        Map<String, String> stringMap = NetDefaultParam.getDefaultParam();
        stringMap.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getSignList(stringMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HbiDetailPresenter$5(this), new HbiDetailPresenter$6(this));
    }

    /**
     * Signs in for today ($7).
     */
    @SuppressLint("CheckResult")
    public void toSign() {
        Map<String, String> stringMap = NetDefaultParam.getDefaultParam();
        stringMap.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .toSign(stringMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HbiDetailPresenter$7(this), new HbiDetailPresenter$8(this));
    }

}
