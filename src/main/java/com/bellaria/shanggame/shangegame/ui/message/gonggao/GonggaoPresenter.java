/*
 * Loads announcement pages for the view and turns each reply or error into a showList call. Its
 * state is the page number and the refresh flag; loadFirstPage sets them to 1 and true, while the
 * activity's load-more listener increments page and clears refresh itself before calling
 * requestList. hideLoading runs before showList on both the success and error paths.
 */
package com.bellaria.shanggame.shangegame.ui.message.gonggao;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.GonggaoBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class GonggaoPresenter extends BasePresenter<GonggaoContract.View2> implements GonggaoContract.Presenter {
    /**
     * Page to request next; the activity changes it directly and decrements it again when a
     * load-more fails.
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
        // The page goes out as a decimal string, so page 3 becomes "3".
        params.put("p", "" + page);
        final boolean isRefresh = refresh;
        RetrofitManager.create(ApiService.class)
                .getGonggaoList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<GonggaoBean>>>() {
                    @Override
                    public void accept(BaseResult<List<GonggaoBean>> result) {
                        mView.hideLoading();
                        // refresh is captured when the request is sent, so each reply is reported
                        // with the type of its own request.
                        mView.showList(result.getCode(), result.getMsg(), result.getData(), isRefresh ? 1 : 3);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        // Code 88 is never 200, so on failure the view takes its failure path with
                        // no list.
                        mView.showList(88, "获取数据失败", null, isRefresh ? 2 : 4);
                    }
                });
    }
}
