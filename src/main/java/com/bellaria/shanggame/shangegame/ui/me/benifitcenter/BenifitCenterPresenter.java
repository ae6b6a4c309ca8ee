/*
 * Loads the benefit-center data for the attached view. It builds the default request parameters,
 * adds the user token, calls getBenifitCenter, and binds the request to the view before
 * subscribing. Both outcomes reach the same view callback.
 */
package com.bellaria.shanggame.shangegame.ui.me.benifitcenter;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.BenifitCenterBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class BenifitCenterPresenter extends BasePresenter<BenifitCenterContract.BenifitCenterViewContract> implements BenifitCenterContract.BenifitCenterPresenterContract {

    /**
     * The subscription handle is discarded, so the CheckResult lint is suppressed. mView must
     * already be attached, because bindToLife is called on it when the request is built.
     */
    @SuppressLint("CheckResult")
    public final void loadBenifitCenter() {
        Map<String, String> options = NetDefaultParam.getDefaultParam();
        options.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getBenifitCenter(options)
                .compose(RxSchedulers.<BaseResult<BenifitCenterBean>>applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<BenifitCenterBean>>() {
                    @Override
                    public void accept(BaseResult<BenifitCenterBean> benifitCenterBaseResult) {
                        // The loading indicator is hidden before the data is delivered, on the
                        // success path and on the error path alike.
                        mView.hideLoading();
                        mView.onBenifitCenterLoaded(benifitCenterBaseResult.getCode(), benifitCenterBaseResult.getMsg(), benifitCenterBaseResult.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        // Code 88 with null data sends the view down its non-200 branch, which
                        // shows this message and reads no data.
                        mView.onBenifitCenterLoaded(88, "获取数据失败", null);
                    }
                });
    }
}
