/*
 * Loads information items one page at a time and reports each page to the view. refresh resets to
 * the first page and flags the load as a refresh. The view's load-more path advances page and
 * clears the flag itself before calling loadInformation, so the flag's value when the response
 * arrives decides whether the page replaces or extends the list.
 */
package com.bellaria.shanggame.shangegame.ui.information;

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

public final class InformationPresenter extends BasePresenter<InformationContract.InformationViewContract> implements InformationContract.InformationPresenterContract {
    /**
     * Page number sent to the server, starting at 1; the fragment in this package edits it
     * directly.
     */
    int page = 1;
    /**
     * True while the latest request is a refresh; both result callbacks read it.
     */
    boolean refreshing;

    @SuppressLint("CheckResult")
    public final void loadInformation() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("category", "1");
        // The page number and page size are sent as strings, so page 2 becomes "2".
        param.put("p", "" + page);
        param.put("r", AppConstants.PAGE_SIZE + "");
        RetrofitManager.create(ApiService.class)
                .getInformationBean(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(result -> {
                    mView.hideLoading();
                    // A code other than 200 reports the server's message and leaves page
                    // unchanged.
                    if (result.getCode() == 200) {
                        // 1 replaces the list, 3 appends to it
                        int loadType = refreshing ? 1 : 3;
                        List<InformationBean> list = result.getData();
                        mView.showInformationList(list, loadType);
                    } else {
                        mView.showFailed(result.getMsg().toString());
                    }
                }, error -> {
                    mView.hideLoading();
                    // Network errors show a toast, step back a failed next page and end the
                    // refresh or mark the load-more as failed.
                    ToastUtils.showLong("网络异常");
                    if (!refreshing) {
                        // For example, a failed request for page 3 sets page back to 2, so the
                        // next load-more asks for page 3 again.
                        page--;
                    }
                    mView.showInformationList(null, refreshing ? 2 : 4);
                });
    }

    public final void refresh() {
        page = 1;
        refreshing = true; //刷新中
        mView.showLoading();
        loadInformation();
    }
}
