package com.bellaria.shanggame.shangegame.ui.me.userinfo.bindphone;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the phone-binding screen; every call goes through mView, so it must only run while
 * a view is attached.
 */
public final class BindPhonePresenter extends BasePresenter<BindPhoneContract.BindPhoneView> implements BindPhoneContract.BindPhonePresenterApi {

  public BindPhonePresenter() {
  }

  @SuppressLint("CheckResult")
  public final void bindPhone2(String phone, String vcode) {
    // Loading is shown before the request and hidden in both the success and error callbacks, so
    // it never stays up.
    mView.showLoading();
    Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
    defaultParam.put("vcode", vcode);
    defaultParam.put("phone", phone);
    // Besides the phone and code, the request sends the current login token on top of the shared
    // default parameters.
    defaultParam.put("token", UserUtils.getToken());
    ApiService apiService = RetrofitManager.create(ApiService.class);
    apiService.bindPhone(defaultParam)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new Consumer<BaseResult>() {
          @Override
          public final void accept(BaseResult baseResult) {
            mView.hideLoading();
            // Code 1032 is handled apart from every other code and only shows a tip; all other
            // codes, success or not, go to showBindResult.
            if (1032 == baseResult.getCode()) {
              mView.showTip(baseResult.getMsg().toString());
            } else {
              mView.showBindResult(baseResult.getCode(), baseResult.getMsg().toString());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public final void accept(Throwable fail) {
            mView.hideLoading();
            // The message is read but its value is dropped; the user only sees the fixed
            // network-error toast.
            fail.getMessage();
            ToastUtils.showShort("网络错误");
          }
        });
  }
}
