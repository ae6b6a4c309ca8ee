/*
 * Fetches reminder pages and reports each reply or error to the view through showList. It keeps
 * the page number and the refresh flag; loadFirstPage resets them to 1 and true, while the
 * activity's load-more listener sets them before calling requestList. Both the success and error
 * paths hide loading before reporting.
 */
package com.bellaria.shanggame.shangegame.ui.message.tixing;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.TixingBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class TixingPresenter extends BasePresenter<TixingContract.View2> implements TixingContract.Presenter {
    /**
     * Next page to request; the activity increments it for load-more and decrements it when that
     * load fails.
     */
    int page;
    /**
     * True for a first-page request and false for load-more; requestList reads it once per
     * request.
     */
    boolean refresh;
    public void loadFirstPage() {
        page = 1;
        refresh = true;
        requestList();
    }
    // type passed to the view: 1/3 = refresh/load-more result, 2/4 = refresh/load-more failure
    @SuppressLint("CheckResult")
    void requestList() {
        final Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        // Sent as a decimal string, so page 2 goes out as "2".
        params.put("p", "" + page);
        final boolean isRefresh = refresh;
        RetrofitManager.create(ApiService.class)
                .getTixingList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<TixingBean>>>() {
                    @Override
                    public void accept(BaseResult<List<TixingBean>> result) {
                        mView.hideLoading();
                        // refresh is captured when the request is sent, so each reply is reported
                        // with the type of its own request: 1 or 3 for success.
                        mView.showList(result.getCode(), result.getMsg(), result.getData(), isRefresh ? 1 : 3);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        // 88 never equals 200, so the view takes the failure path, with type 2 or 4.
                        mView.showList(88, "获取提醒列表失败", null, isRefresh ? 2 : 4);
                    }
                });
    }
}
