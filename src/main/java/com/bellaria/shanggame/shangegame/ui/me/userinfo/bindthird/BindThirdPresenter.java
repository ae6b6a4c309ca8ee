/*
 * Sends the three third-party link requests: loading the list of linked accounts, linking one and
 * unlinking one. Each starts from NetDefaultParam's map with the user's token and shows the
 * loading indicator. Each then runs through RxSchedulers tied to the view's lifetime and hides the
 * indicator in both its success and its error handler. Replies go to showBindList, showResult and
 * showFailure respectively, with the server's data or its code and message. A failed call shows a
 * toast of its own for each request.
 */
package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindthird;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.BindListBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class BindThirdPresenter extends BasePresenter<BindThirdContract.BindThirdView> implements BindThirdContract.BindThirdPresenterApi {

    public BindThirdPresenter() {
    }

    //获取绑定列表
 @SuppressLint("CheckResult")
  public final void loadBindList() {
    // Shown here and hidden in both handlers below, so each load ends with it cleared.
    mView.showLoading();
    Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
    defaultParam.put("token", UserUtils.getToken());
      ApiService apiService = RetrofitManager.create(ApiService.class);
      apiService.getBindList(defaultParam)
     .compose(RxSchedulers.applySchedulers())
     .compose(mView.bindToLife())
     .subscribe(new Consumer<BaseResult<BindListBean>>() {
                  @Override
                  public final void accept(BaseResult<BindListBean> baseResult) {
                    mView.hideLoading();
                    // The data goes to the view whatever the reply code; showBindList returns at
                    // once when it is null.
                    mView.showBindList(baseResult.getData());
                  }
                }, new Consumer<Throwable>() {
                  @Override
                  public final void accept(Throwable fail) {
                    mView.hideLoading();
                    ToastUtils.showShort("获取绑定状态异常");
                  }
                });

  }

    //绑定第三方
    @SuppressLint("CheckResult")
    public final void bindThird(String openid, String thirdsType) {
        mView.showLoading();
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserUtils.getToken());
        // openid is the userID from the platform login, and thirds_type is the activity's platform
        // code, such as "4" for QQ.
        defaultParam.put("openid", openid);
        defaultParam.put("thirds_type", thirdsType);
        ApiService apiService = RetrofitManager.create(ApiService.class);
        apiService.bindThird(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public final void accept(BaseResult baseResult) {
                        mView.hideLoading();
                        // Every code reaches the view; the activity reloads the list only on 200.
                        mView.showResult(baseResult.getCode(), baseResult.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable fail) {
                        mView.hideLoading();
                        ToastUtils.showShort("绑定异常");
                    }
                });

    }

    //解绑第三方
    @SuppressLint("CheckResult")
    public final void unbindThird(String thirdsType) {
        mView.showLoading();
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserUtils.getToken());
        // Unlinking sends only the token and the platform type, with no openid.
        defaultParam.put("thirds_type", thirdsType);
        ApiService apiService = RetrofitManager.create(ApiService.class);
        apiService.unBindThird(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public final void accept(BaseResult baseResult) {
                        mView.hideLoading();
                        // The unlink reply goes to showFailure whatever its code; the activity
                        // turns 808 into a dialog and reloads on 200.
                        mView.showFailure(baseResult.getCode(), baseResult.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable fail) {
                        mView.hideLoading();
                        ToastUtils.showShort("解绑异常");
                    }
                });

    }
}
