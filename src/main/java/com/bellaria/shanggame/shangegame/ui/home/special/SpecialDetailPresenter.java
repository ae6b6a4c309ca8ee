/*
 * Loads data for the special-topic screen over the network and hands the results to its view. Each
 * request shows the view's loading state and builds the default parameters. It then calls the API,
 * switches threads with RxSchedulers and composes the stream with the view's bindToLife. On
 * success or on error it hides the loading state before passing any result on.
 */
package com.bellaria.shanggame.shangegame.ui.home.special;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.ShareBean;
import com.bellaria.shanggame.shangegame.bean.SpecialGameBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class SpecialDetailPresenter extends BasePresenter<SpecialDetailContract.SpecialView>
        implements SpecialDetailContract.SpecialPresenter{
    @SuppressLint("CheckResult")
    public void requestSpecialGames(String id) {
        mView.showLoading();
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        // Only the topic id is added to the default parameters; no login token is sent with this
        // request.
        map.put("id", id);
        RetrofitManager.create(ApiService.class)
                .getSpecialGame(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<SpecialGameBean>>() {
                    @Override
                    public void accept(BaseResult<SpecialGameBean> response) throws Exception {
                        mView.hideLoading();
                        // The data is passed on without checking the response code, and the view
                        // ignores a null result.
                        mView.showSpecialGame(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the loading state is cleared, and no message is shown.
                        mView.hideLoading();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadShare(String id,String to) {
        mView.showLoading();
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        // The share request carries the user's token, which is why shareTo checks for a login
        // first; type is fixed at "2".
        map.put("token", UserUtils.getToken());
        map.put("type", "2");
        map.put("id", id);
        RetrofitManager.create(ApiService.class)
                .getShare(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<ShareBean>>() {
                    @Override
                    public void accept(BaseResult<ShareBean> response) throws Exception {
                        mView.hideLoading();
                        // Any other code only hides the loading state, without a message. The
                        // platform name in `to` passes through unchanged from the button, so
                        // showShare knows the target.
                        if (response.getCode() == 200) {
                            mView.showShare(response.getData(),to);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.hideLoading();
                        // Any error in the stream ends with a short failure toast.
                        ToastUtils.showShort("分享失败");
                    }
                });
    }
}
