/*
 * Runs a paged keyword search for gifts and reports every outcome, success or failure, to the view
 * through onSearchResult. The loading indicator is shown before the request and hidden on both
 * paths.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.GiftSearchBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

public final class GiftSearchPresenter extends BasePresenter<GiftSearchContract.GiftSearchViewContract> implements GiftSearchContract.GiftSearchPresenterContract {

    @SuppressLint("CheckResult")
    public void searchGifts(String key, int page) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("keyword", key);
        params.put("token", UserUtils.getToken());
        // The page goes out as its decimal string under "p", unchanged, so the caller decides
        // whether pages start at 0 or 1.
        params.put("p", String.valueOf(page));
        RetrofitManager.create(ApiService.class)
                .searchGameGifts(
                        params
                )
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        result -> {
                            mView.hideLoading();
                            // Data, code and message are passed through without checking the code,
                            // leaving the view to decide what counts as success.
                            mView.onSearchResult((GiftSearchBean) result.getData(), result.getCode(), result.getMsg().toString());
                        }, throwable -> {
                            mView.hideLoading();
                            // A request failure is reported as null data, code 0 and a fixed
                            // network-error message.
                            mView.onSearchResult(null, 0, "网络错误");
                        }
                );
    }
}
