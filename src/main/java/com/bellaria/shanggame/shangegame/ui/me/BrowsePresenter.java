/*
 * Loads the browse history page by page for a BrowseView, with the paging state kept in page and
 * refreshing. refresh sets page to 1 and refreshing to true and shows loading, then calls
 * requestBrowseHistory, which sends the token and page as "p". A reply first passes through
 * BConsumer's accept with the view. Code 200 then delivers the list with type 1 or 3, and any
 * other code delivers null with 2 or 4. The reply path and the error path both end by hiding
 * loading. Outside a refresh, a failure steps page back so the same page is asked for again.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.BrowseBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public final class BrowsePresenter extends BasePresenter<BrowseContract.BrowseView>implements BrowseContract.BrowsePresenterContract{
    int page=1;
    boolean refreshing;
    @SuppressLint("CheckResult")
    public final void requestBrowseHistory() {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserUtils.getToken());
        defaultParam.put("p", page + "");
        RetrofitManager.create(ApiService.class)
                .getBrowseHistory(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())

                .subscribe(new BConsumer<BaseResult<List<BrowseBean>>>(mView) {
                    @Override
                    public final void accept(BaseResult<List<BrowseBean>> result) {
                        super.accept(result);
                        if (result.getCode() == 200) {
                            // With refreshing true the list comes as type 1 and replaces the shown
                            // one; otherwise type 3 appends it.
                            int type = refreshing ? 1 : 3;
                            List<BrowseBean> beans = result.getData();
                            mView.showBrowseHistory(beans, type);
                        } else {
                            // A failed next page steps the page back and offers it again.
                            if (!refreshing) {
                                page--;
                            }
                            mView.showBrowseHistory(null, refreshing ? 2 : 4);
                        }
                        // Runs after either branch, so a reply with a code other than 200 also
                        // ends the loading state.
                        mView.hideLoading();
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Errors also hide loading, so the indicator never stays shown, and a
                        // failed next page is stepped back and offered again.
                        mView.hideLoading();
                        if (!refreshing) {
                            page--;
                        }
                        mView.showBrowseHistory(null, refreshing ? 2 : 4);
                    }
                });
    }

    public final void refresh() {
        page = 1;
        refreshing = true;
        mView.showLoading();
        requestBrowseHistory();
    }
}
