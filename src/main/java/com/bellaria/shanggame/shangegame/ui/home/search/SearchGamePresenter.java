/*
 * Asks the server for one page of games matching a keyword and hands the list to the attached
 * view. A failed request reaches the view as null, like an error reply.
 */
package com.bellaria.shanggame.shangegame.ui.home.search;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;

import java.util.Map;

/**
 * Searches games by name, one page at a time.
 */
public final class SearchGamePresenter extends BasePresenter<SearchContract.View2> implements SearchContract.Presenter {

    @SuppressLint("CheckResult")
    public final void searchGames(String keyword, int page) {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("keyword", keyword);
        param.put("p", String.valueOf(page));
        RetrofitManager.create(ApiService.class)
                .searchGame(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(result -> mView.showSearchResults(result.getCode() == 200 ? result.getData() : null), throwable -> {
                    // A request that throws shows a network error notice and then reports null to
                    // the view.
                    ToastUtils.showShort("网络错误");
                    mView.showSearchResults(null);
                });
    }
}
