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

}
