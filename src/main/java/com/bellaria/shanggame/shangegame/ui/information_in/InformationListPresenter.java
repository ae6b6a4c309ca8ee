/*
 * Loads one category of information items page by page for an InformationListContract view.
 * refresh resets to page 1 and sets refreshing, and loadNextPage raises the page and clears
 * refreshing. Both then call loadInformation, which sends the category, page and page size and
 * reports back through showInformationList with a bottom-state code taken from refreshing. The
 * view must set categoryType before the first refresh, because it goes into the request as it
 * stands.
 */
package com.bellaria.shanggame.shangegame.ui.information_in;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.InformationBean;
import com.bellaria.shanggame.shangegame.net.ApiService;

import java.util.List;
import java.util.Map;

public final class InformationListPresenter extends BasePresenter<InformationListContract.ViewContract> implements InformationListContract.PresenterContract {
    /**
     * Shared by refresh, loadNextPage and the failure callback; it holds the page last asked for.
     */
    private int page = 1;
    String categoryType;
    private boolean refreshing;

    @SuppressLint("CheckResult")
    private void loadInformation() {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("category", categoryType);
        map.put("p", "" + page);
        map.put("r", AppConstants.PAGE_SIZE + "");
        RetrofitManager.create(ApiService.class).getInformationBean(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(listBaseResult -> {
                    if (listBaseResult.getCode() == 200) {
                        // A success after refresh gives 1 and a success after load-more gives 3;
                        // the failure path uses 2 and 4 for the same cases.
                        int bottomType = refreshing ? 1 : 3;
                        List<InformationBean> list = listBaseResult.getData();
                        mView.showInformationList(list, bottomType);
                    } else {
                        // A non-200 code passes the server message to the view's showFailed rather
                        // than to showInformationList.
                        mView.showFailed(listBaseResult.getMsg().toString());
                    }
                }, throwable -> {
                    // A network failure hides the loading indicator, shows a toast and ends the refresh or
                    // marks the load-more as failed.
                    mView.hideLoading();
                    ToastUtils.showLong("网络异常");
                    // Only a failed load-more steps the page back, so the next loadNextPage asks
                    // for the same page again; for example page 3 fails, page becomes 2, and the
                    // next call asks for 3.
                    if (!refreshing) {
                        page -= 1;
                    }
                    // A null list tells the view that nothing arrived, with 2 for a failed refresh
                    // and 4 for a failed load-more.
                    mView.showInformationList(null, refreshing ? 2 : 4);
                });

    }

    public final void loadNextPage() {
        // The page is raised before the request goes out, and it is put back if the request
        // fails with a network error.
        this.page += 1;
        this.refreshing = false;
        loadInformation();
    }

    public final void refresh() {
        this.page = 1;
        this.refreshing = true;
        mView.showLoading();
        loadInformation();
    }
}
