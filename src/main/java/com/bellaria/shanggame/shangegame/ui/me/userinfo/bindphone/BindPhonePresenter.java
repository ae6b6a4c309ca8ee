/*
 * Sends the phone requests of the account screen to the server: binding a number with its
 * verification code, sending a code to a number, and checking the current number before a change.
 * Each request starts from NetDefaultParam's map, adds the phone and the user's token, runs
 * through RxSchedulers and is tied to the view's lifetime by bindToLife. In all three result
 * handlers code 1032 goes to onLoginRequired and any other code goes to the matching view
 * callback. A network failure shows a short "网络错误" toast. Binding and checking show a loading
 * indicator and hide it in both of their handlers; sending a code never shows one.
 */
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
 * Every public method reads mView at once, so a view must be attached before any of them is
 * called.
 */
public final class BindPhonePresenter extends BasePresenter<BindPhoneContract.BindPhoneView> implements BindPhoneContract.BindPhonePresenterApi {

  public BindPhonePresenter() {
  }

  @SuppressLint("CheckResult")
  public final void bindPhone(String phone, String vcode) {
    // Shown before the request starts and hidden first thing in both the success and the error
    // handler, so it clears whichever way the call ends.
    mView.showLoading();
    // The puts below add to the default parameters; a put on a key the defaults already hold would
    // replace its value.
    Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
    defaultParam.put("vcode", vcode);
    defaultParam.put("phone", phone);
    defaultParam.put("token", UserUtils.getToken());
    ApiService apiService = RetrofitManager.create(ApiService.class);
    // The lifetime binding comes after the scheduler step, so the result is tied to the view's
    // lifetime.
    apiService.bindPhone(defaultParam)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new Consumer<BaseResult>() {
          @Override
          public final void accept(BaseResult baseResult) {
            mView.hideLoading();
            // Code 1032 is handled apart from every other code and asks for login; all other
            // codes, success or not, go to onBindPhoneResult.
            if (1032 == baseResult.getCode()) {
              mView.onLoginRequired(baseResult.getMsg().toString());
            } else {
              mView.onBindPhoneResult(baseResult.getCode(), baseResult.getMsg().toString());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public final void accept(Throwable fail) {
            mView.hideLoading();
            fail.getMessage();
            ToastUtils.showShort("网络错误");
          }
        });
  }

  /**
   * 获取验证码: sends a code to the number for binding (user/currency_sms_by_token).
   */
  @SuppressLint("CheckResult")
  public final void sendCaptcha(String phone) {
    // No loading indicator is shown here, which is why SendCaptchaResult and SendCaptchaError
    // never hide one.
    Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
    defaultParam.put("phone", phone);
    defaultParam.put("token", UserUtils.getToken());
    // The handlers are static nested classes that take this presenter and reach the view through
    // its mView when the reply arrives.
    RetrofitManager.create(ApiService.class).getBindPhoneCode(defaultParam)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new SendCaptchaResult(this), new SendCaptchaError(this));
  }

  /**
   * 校验原手机号 before a change (user/verifyPhone).
   */
  @SuppressLint("CheckResult")
  public final void changePhone(String phone) {
    mView.showLoading();
    Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
    defaultParam.put("phone", phone);
    defaultParam.put("token", UserUtils.getToken());
    RetrofitManager.create(ApiService.class).checkPhone(defaultParam)
        .compose(RxSchedulers.applySchedulers())
        .compose(mView.bindToLife())
        .subscribe(new ChangePhoneResult(this), new ChangePhoneError(this));
  }

  /**
   * Send-code result handler: code 1032 goes to onLoginRequired and any other code to
   * onSendCaptchaResult, without hiding
   * the loading indicator.
   */
  static final class SendCaptchaResult implements Consumer<BaseResult> {
    final BindPhonePresenter presenter;

    SendCaptchaResult(BindPhonePresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResult baseResult) {
      if (baseResult.getCode() == 1032) {
        presenter.mView.onLoginRequired(baseResult.getMsg().toString());
      } else {
        presenter.mView.onSendCaptchaResult(baseResult.getCode(), baseResult.getMsg().toString());
      }
    }
  }

  /**
   * Error handler for sending a code: it ignores the throwable and the presenter it holds and only
   * shows the network error toast.
   */
  static final class SendCaptchaError implements Consumer<Throwable> {
    final BindPhonePresenter presenter;

    SendCaptchaError(BindPhonePresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable fail) {
      ToastUtils.showShort("网络错误");
    }
  }

  /**
   * Check-result handler: hides loading first, then sends 1032 to onLoginRequired and every other code
   * to onChangePhoneResult.
   */
  static final class ChangePhoneResult implements Consumer<BaseResult> {
    final BindPhonePresenter presenter;

    ChangePhoneResult(BindPhonePresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public final void accept(BaseResult baseResult) {
      presenter.mView.hideLoading();
      if (1032 == baseResult.getCode()) {
        presenter.mView.onLoginRequired(baseResult.getMsg().toString());
      } else {
        presenter.mView.onChangePhoneResult(baseResult.getCode(), baseResult.getMsg().toString());
      }
    }
  }

  /**
   * Error handler for the number check: hides the loading indicator that changePhone showed, then
   * shows the network error toast.
   */
  static final class ChangePhoneError implements Consumer<Throwable> {
    final BindPhonePresenter presenter;

    ChangePhoneError(BindPhonePresenter presenter) {
      this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable fail) {
      presenter.mView.hideLoading();
      ToastUtils.showShort("网络错误");
    }
  }
}
