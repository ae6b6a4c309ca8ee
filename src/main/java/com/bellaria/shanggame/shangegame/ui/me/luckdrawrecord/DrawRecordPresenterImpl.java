/*
 * Loads the lottery draw records page by page and reports each result to DrawRecordView with a
 * result type. page, refreshing and pageBeforeRefresh are shared with DrawRecordActivity, which
 * advances page and clears refreshing before calling loadRecords for load more. On failure the
 * page is rolled back, so a retry asks for the same page.
 */
package com.bellaria.shanggame.shangegame.ui.me.luckdrawrecord;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

public final class DrawRecordPresenterImpl extends BasePresenter<DrawRecordContract.DrawRecordView> implements DrawRecordContract.DrawRecordPresenter {

    int page;
    boolean refreshing;
    /**
     * Page in use before the latest refresh, restored if that refresh fails.
     */
    private int pageBeforeRefresh;

    public void refresh() {
        // Saved before page is reset. For example, when the list is on page 3 and the refresh
        // fails, page goes back to 3.
        pageBeforeRefresh = page;
        page = 1;
        refreshing = true;
        loadRecords();
    }

    @SuppressLint("CheckResult")
    void loadRecords() {
        Map<String, String> stringMap = NetDefaultParam.getDefaultParam();
        stringMap.put("token", UserUtils.getToken());
        stringMap.put("p", page + "");
        // result type: 1 refresh, 3 load more; 2 and 4 are the matching failures
        RetrofitManager.create(ApiService.class)
                .getDrawRecord(stringMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(baseResult -> {
                    mView.hideLoading();
                    mView.showRecords(baseResult.getCode(), baseResult.getMsg(), baseResult.getData(), refreshing ? 1 : 3);
                }, throwable -> {
                    mView.hideLoading();
                    // Steps back the page that load more advanced, so the next attempt asks for
                    // the same page again. On a failed refresh the page shown before is restored.
                    if (refreshing) {
                        page = pageBeforeRefresh;
                    } else {
                        // For example, when load more moves page from 3 to 4 and fails, page
                        // returns to 3.
                        page--;
                    }
                    mView.showRecords(88, "获取抽奖记录失败", null, refreshing ? 2 : 4);
                });
    }

}
