/*
 * Sends a search request for information items and passes the outcome to the search view.
 * searchInformation adds category, keyword and page "p" to the default parameter map and sends it
 * through ApiService on the schedulers from RxSchedulers, bound to the view's lifecycle. A 200
 * code hands the data to showSearchResult, and any other code or an error calls showSearchFailed.
 * The loading indicator is shown only for page 1, but it is hidden after every response.
 */
package com.bellaria.shanggame.shangegame.ui.information;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;

import java.util.Map;

public final class InformationPresenter2 extends BasePresenter<InformationContract2.ViewContract> implements InformationContract2.PresenterContract {

    @SuppressLint("CheckResult")
    public final void searchInformation(int category, String keyword, int page) {
        // Later pages load without covering the results already shown, yet hideLoading still runs
        // for them in both callbacks.
        if (page == 1)
            mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("category", String.valueOf(category));
        params.put("keyword", keyword);
        params.put("p", String.valueOf(page));
        RetrofitManager.create(ApiService.class).searchInformation(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(baseResult -> {
                    mView.hideLoading();
                    if (baseResult.getCode() == 200) {
                        mView.showSearchResult(baseResult.getData());
                    } else {
                        // A non-200 response shows the server message and leaves the current
                        // results as they are; the view offers a failed later page again.
                        ToastUtils.showShort(baseResult.getMsg());
                        mView.showSearchFailed();
                    }
                }, throwable -> {
                    // Errors that never reach a response, such as network failures, get a fixed
                    // toast text and then the same failure callback as a non-200 code.
                    mView.hideLoading();
                    ToastUtils.showShort("获取数据异常");
                    mView.showSearchFailed();
                });
    }
}
