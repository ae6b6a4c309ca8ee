/*
 * Drives the newer home screen: it loads list pages with the user's token and starts the
 * reservation toggle for a game in a Type11Adapter row. The toggle is a chain of two requests, the
 * phone-binding check and then the notice request made by CheckBindPhoneSubscriber. The final
 * result comes back to the view through updateApplyStatus.
 */
package com.bellaria.shanggame.shangegame.ui.home;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.HomeBeanV3;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class NewHomePresenter extends BasePresenter<NewHomeContract.NewHomeContractView> implements NewHomeContract.NewHomeContractPresenter {
    boolean isRefresh = true;

    /**
     * Always asks for page 1 and marks the answer as a refresh, so the view gets list type 1.
     */
    public final void refresh(int type) {

        isRefresh = true;

        loadNewList(type, 1);
    }

    @SuppressLint("CheckResult")
    public final void loadNewList(int type, int page) {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("version", "1");
        param.put("type", String.valueOf(type));
        param.put("token", UserUtils.getToken());
        param.put("p", String.valueOf(page));
        RetrofitManager.create(ApiService.class)
                .getNewHomeList(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<List<HomeBeanV3>>>() {
                    @Override
                    public final void accept(BaseResult<List<HomeBeanV3>> listResult) {
                        // Loading is hidden before either branch, so it ends on refused and
                        // accepted answers alike.
                        mView.hideLoading();
                        // A next page the server refuses is reported as an error, so it can be
                        // asked for again; a refused first page still shows the no-data tip.
                        if (listResult.getCode() != 200 && page > 1) {
                            mView.showNewHomeList(null, 0, true);
                            return;
                        }
                        // For example, page 1 with code 200 reaches the view as (result, 1,
                        // false).
                        mView.showNewHomeList(listResult, isRefresh ? 1 : 3, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        // Network and parse failures land here; the view gets null, type 0 and
                        // error true, the same as a refused later page.
                        throwable.printStackTrace();
                        mView.hideLoading();
                        mView.showNewHomeList(null, 0, true);
                    }
                });
    }

    /**
     * Checks that a phone is bound before the reservation of a new game is toggled.
     */
    @SuppressLint("CheckResult")
    public final void checkBindPhone(String gameId, int type, Type11Adapter adapter, int position, int status) {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .checkBindPhone(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new CheckBindPhoneSubscriber(this, mView, gameId, type, adapter, position, status),
                        new CheckBindPhoneErrorHandler(this));
    }
}
