/*
 * Submits a real-name identity check. commitIdentify shows the view's loading state, then builds a
 * request from the default parameters plus the stored token, the ID number and the name, and sends
 * it through the API service. The response runs on the schedulers from RxSchedulers and is tied to
 * the view's lifecycle. A code of 200 passes the server message to onCommitSuccess. Any other
 * code, or a network error, hides loading and shows a toast.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.identify;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

import io.reactivex.functions.Consumer;

public final class IdentifyPresenter extends BasePresenter<IdentifyContract.View> implements IdentifyContract.Presenter {

    /**
     * 提交实名认证
     */
    public void commitIdentify(String realName, String idCard) {
        // Loading is shown before the request and hidden in both callbacks, so each outcome clears
        // it.
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // The keys token, idcard and real_name are added to or overwrite the default parameter
        // map; the ID goes under idcard even though the method takes the name first.
        params.put("token", UserUtils.getToken());
        params.put("idcard", idCard);
        params.put("real_name", realName);
        RetrofitManager.create(ApiService.class).commitIdentify(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult>(mView) {
                    @Override
                    public void accept(BaseResult result) {
                        IdentifyPresenter.this.mView.hideLoading();
                        // Only 200 counts as success. The server message is shown either way,
                        // through the view on success and as a toast otherwise.
                        if (result.getCode() == 200) {
                            IdentifyPresenter.this.mView.onCommitSuccess(result.getMsg());
                        } else {
                            ToastUtils.showShort(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Neither failure path calls the view back, so the screen stays open and
                        // the user can submit again.
                        mView.hideLoading();
                        ToastUtils.showShort("网络错误");
                    }
                });
    }
}
