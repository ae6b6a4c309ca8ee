/*
 * Loads the home screen's header and paged list over Retrofit and hands the results to the view.
 * Each request starts from the shared default parameters, adds its own fields, and reports to the
 * view once, either on success or on failure. List failures reach the view as a null result with
 * isError true, while header failures only show a toast.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.HomeHeaderEntity;
import com.bellaria.shanggame.shangegame.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class HomePresenter extends BasePresenter<HomeContract.HomeContractView> implements HomeContract.HomeContractPresenter {

    /**
     * Chooses the list type sent with a successful page: 1 while set, 3 otherwise.
     */
    boolean isRefresh = true;

    public final void refresh(int type) {

        // Set before the request, so the answer to this page-1 load is reported with list type 1.
        isRefresh = true;

        loadList(type, 1);
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    public final void loadList(int type, int page) {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("version", "1");
        param.put("type", String.valueOf(type));
        param.put("p", String.valueOf(page));
        RetrofitManager.create(ApiService.class)
                .getHomeList(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public final void accept( Object o) {
                        // The Consumer is raw, so the result arrives as Object and is cast here.
                        BaseResult result = (BaseResult) o;
                        mView.hideLoading();
                        mView.showHomeList(result, isRefresh? 1:3, false);
                    }
                }, new Consumer() {
                    @Override
                    public final void accept(Object o) {
                        mView.hideLoading();
                        // Failure reports a null result with type 0 and isError true, so the view
                        // must cope with a null list.
                        mView.showHomeList(null, 0, true);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public final void loadHeader() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("version", "1");
        // Neither callback of the header request calls hideLoading, unlike the list request.
        RetrofitManager.create(ApiService.class)
                .getHomeHeader(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
                    @Override
                    public final void accept( Object o) {
                        BaseResult<HomeHeaderEntity> header = (BaseResult<HomeHeaderEntity>) o;
                        mView.showHomeHeader((HomeHeaderEntity) header.getData());
                    }
                }, new Consumer() {
                    @Override
                    public final void accept(Object o) {
                        ToastUtils.showShort("网络错误");
                    }
                });
    }
}
