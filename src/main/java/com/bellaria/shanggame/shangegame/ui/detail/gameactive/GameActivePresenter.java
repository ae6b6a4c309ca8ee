/*
 * Loads one page of items for a game and category and reports it to the view with a status code.
 * refresh resets to page 1 and sets refreshing; the activity's load-more path instead increments
 * page and clears refreshing before calling loadInformation. Both outcomes hide the loading state.
 * A failure while not refreshing decrements page, so the next load-more asks for the same page
 * again.
 */
package com.bellaria.shanggame.shangegame.ui.detail.gameactive;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.InformationBean;
import com.bellaria.shanggame.shangegame.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class GameActivePresenter extends BasePresenter<GameActiveContract.View> implements GameActiveContract.Presenter {

    /**
     * Chooses between refresh statuses 1 and 2 and load-more statuses 3 and 4, and decides whether
     * a failure rolls page back.
     */
    boolean refreshing;

    /**
     * One-based page number, sent as "p".
     */
    int page = 1;

    @SuppressLint("CheckResult")
    public final void loadInformation(String contentType, String gameID) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("category", contentType);
        params.put("game_id", gameID);
        params.put("p", page + "");
        // "r" carries the page size from AppConstants.
        params.put("r", AppConstants.PAGE_SIZE + "");
        RetrofitManager.create(ApiService.class)
                .getInformationBean(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {

                        mView.hideLoading();
                        if (baseResult.getCode() == 200) {
                            // For example, a successful refresh reports 1, and a successful
                            // load-more of page 2 reports 3.
                            int status = refreshing ? 1 : 3;
                            // An unchecked cast: the data is assumed to be a list of
                            // InformationBean.
                            List<InformationBean> list = (List<InformationBean>) baseResult.getData();
                            mView.showInformationList(list, status);
                        } else {
                            mView.showFailed(baseResult.getMsg().toString());
                            if (!refreshing) {
                                // For example, if loading page 3 fails, page goes back to 2, and
                                // the next load-more requests page 3 again.
                                page--;
                            }
                            mView.showInformationList(null, refreshing ? 2 : 4);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        // On network failure a failed load-more steps page back, and the refresh
                        // ends or the load-more is marked as failed.
                        ToastUtils.showLong("网络异常");
                        if (!refreshing) {
                            page--;
                        }
                        mView.showInformationList(null, refreshing ? 2 : 4);
                    }
                });
    }

    public final void refresh(String contentType, String gameID) {
        // page is reset and refreshing set before the request, so the result is handled as a
        // refresh of page 1.
        page = 1;
        refreshing = true;
        loadInformation(contentType, gameID);
    }

}
