/*
 * Runs the phone-based steps of login and registration: sending an SMS code, registering with a
 * phone, binding a phone to a third-party or token account, checking a forgot-password code, and
 * logging in by code. Each public method fills the default parameter map, sends one request,
 * applies the shared scheduler and the view's bindToLife transformers, and subscribes a pair of
 * nested consumers. The consumers keep this presenter and report to its mView. The presenter has
 * no fields, so the methods share no state. RegisterBindError and ThirdLoginBindError call the
 * same view method as their success partner, with code 88 and a null bean.
 */
package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.LoginThirdBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.SettingPasswordBean;

import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the login view, holding its response and error callbacks as nested classes.
 */
public final class PhoneVerifyPresenter extends BasePresenter<LoginContract.LoginView>
        implements LoginContract.LoginPresenterContract {

    /**
     * 重新发送验证码 (SmsCodeResult/SmsCodeError)
     */
    @SuppressLint("CheckResult")
    public final void getSmsCode(String phone, int type) {
        // Each method starts from getDefaultParam and then adds its own keys; put replaces any
        // default stored under the same key.
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("phone", phone);
        // The caller chooses type, which is sent as decimal text; PhoneLoginPresenter instead
        // always sends its fixed login constant.
        params.put("type", String.valueOf(type));
        RetrofitManager.create(ApiService.class)
                .getSmsCode(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new SmsCodeResult(this), new SmsCodeError(this));
    }

    /**
     * 手机号注册 (RegisterBindResult/RegisterBindError)
     */
    @SuppressLint("CheckResult")
    public final void registerBind(String phone, String vcode, String account, String password, String inviteCode) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("phone", phone);
        params.put("vcode", vcode);
        // The account and password travel with the phone and code, so registration and credentials
        // go out in a single request.
        params.put("account", account);
        params.put("password", password);
        params.put("invite_code", inviteCode);
        RetrofitManager.create(ApiService.class)
                .registerBind(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new RegisterBindResult(this), new RegisterBindError(this));
    }

    /**
     * 第三方登录绑定手机 (ThirdLoginBindResult/ThirdLoginBindError), 平台是上次选的登录方式
     */
    @SuppressLint("CheckResult")
    public final void thirdLoginBind(String phone, String vcode, String openid, String nickname, String gender, String icon) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("phone", phone);
        params.put("vcode", vcode);
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("icon", icon);
        // thirds_type is not a parameter here but is read from UserUtils.getLoginType, so that
        // value must hold the platform of the earlier third-party login before this is called.
        params.put("thirds_type", UserUtils.getLoginType());
        RetrofitManager.create(ApiService.class)
                .loginBy3Bind(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new ThirdLoginBindResult(this), new ThirdLoginBindError(this));
    }

    /**
     * 校验验证码(忘记密码) (ForgetCodeResult/ForgetCodeError)
     */
    @SuppressLint("CheckResult")
    public final void checkForgetCode(String phone, String vcode, String account) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("phone", phone);
        params.put("vcode", vcode);
        // The account is sent with the code; on success ForgetCodeResult passes the server data
        // onward only as a string.
        params.put("account", account);
        RetrofitManager.create(ApiService.class)
                .forgetPasswordToValidate(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new ForgetCodeResult(this), new ForgetCodeError(this));
    }

    /**
     * 手机验证码登录 (PhoneLoginResult/PhoneLoginError)
     */
    @SuppressLint("CheckResult")
    public final void phoneLogin(String phone, String vcode) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("phone", phone);
        params.put("vcode", vcode);
        RetrofitManager.create(ApiService.class)
                .phoneSMSLogin(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new PhoneLoginResult(this), new PhoneLoginError(this));
    }

    /**
     * 绑定手机 (BindPhoneResult/BindPhoneError)
     */
    @SuppressLint("CheckResult")
    public final void bindPhone(String token, String phone, String vcode) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // bindPhone is the only method here that takes a token, and it is sent as an ordinary
        // parameter.
        params.put("token", token);
        params.put("phone", phone);
        params.put("vcode", vcode);
        RetrofitManager.create(ApiService.class)
                .bindPhone(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BindPhoneResult(this), new BindPhoneError(this));
    }

    /**
     * Passes the reply message to showSuccess without checking the code, so any reply the server
     * sends is shown as success text.
     */
    static final class SmsCodeResult implements Consumer {
        final PhoneVerifyPresenter presenter;

        SmsCodeResult(PhoneVerifyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            BaseResult baseResult = (BaseResult) obj;
            this.presenter.mView.showSuccess(baseResult.getMsg().toString());
        }
    }

    static final class RegisterBindError implements Consumer {
        final PhoneVerifyPresenter presenter;

        RegisterBindError(PhoneVerifyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            // A thrown registration failure reaches the same onPasswordSettingSuccess as a reply,
            // with code 88, a fixed message and a null bean.
            this.presenter.mView.onPasswordSettingSuccess(88, "注册异常", (SettingPasswordBean) null);
        }
    }

    static final class ThirdLoginBindResult implements Consumer {
        final PhoneVerifyPresenter presenter;

        ThirdLoginBindResult(PhoneVerifyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            BaseResult baseResult = (BaseResult) obj;
            // Code, message and data are passed through unchecked, so the view receives the raw
            // code and must branch on it itself.
            this.presenter.mView.onThirdLoginSuccess(baseResult.getCode(), baseResult.getMsg(), (LoginThirdBean) baseResult.getData());
        }
    }

    static final class ThirdLoginBindError implements Consumer {
        final PhoneVerifyPresenter presenter;

        ThirdLoginBindError(PhoneVerifyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            // Like RegisterBindError, a thrown failure becomes code 88 with a fixed message and
            // null data.
            this.presenter.mView.onThirdLoginSuccess(88, "登录失败", (LoginThirdBean) null);
        }
    }

    static final class SmsCodeError implements Consumer {
        final PhoneVerifyPresenter presenter;

        SmsCodeError(PhoneVerifyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            ((Throwable) obj).getMessage();
        }
    }

    static final class ForgetCodeResult implements Consumer {
        final PhoneVerifyPresenter presenter;

        ForgetCodeResult(PhoneVerifyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            BaseResult baseResult = (BaseResult) obj;
            // On code 200 the data, converted with toString, is the only value passed on, through
            // onError. Any other code shows the server message.
            if (baseResult.getCode() == 200) {
                String data = baseResult.getData().toString();
                LoginContract.LoginView view = this.presenter.mView;
                baseResult.getMsg();
                view.onError(data);
                return;
            }
            this.presenter.mView.showFailed(baseResult.getMsg().toString());
        }
    }

    static final class ForgetCodeError implements Consumer {
        final PhoneVerifyPresenter presenter;

        ForgetCodeError(PhoneVerifyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            // getMessage can be null, and showFailed then receives null.
            this.presenter.mView.showFailed(((Throwable) obj).getMessage());
        }
    }

    static final class PhoneLoginResult implements Consumer {
        final PhoneVerifyPresenter presenter;

        PhoneLoginResult(PhoneVerifyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            BaseResult baseResult = (BaseResult) obj;
            baseResult.getCode();
            // Only code 200 counts as a login: a long toast confirms it, then the data goes to
            // onDataLoaded. The data is cast to Gson's LinkedTreeMap, the type Gson produces for a
            // JSON object deserialized without a concrete class.
            if (baseResult.getCode() == 200) {
                com.blankj.utilcode.util.ToastUtils.showLong("手机验证码登录成功");
                com.google.gson.internal.LinkedTreeMap resultMap = (com.google.gson.internal.LinkedTreeMap) baseResult.getData();
                this.presenter.mView.onDataLoaded(resultMap);
                return;
            }
            // For any other code, the server message goes to showFailed and no toast is shown.
            this.presenter.mView.showFailed(baseResult.getMsg().toString());
        }
    }

    static final class PhoneLoginError implements Consumer {
        final PhoneVerifyPresenter presenter;

        PhoneLoginError(PhoneVerifyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            // Shows only the throwable's message, not its class name, unlike the toString used by
            // AccountCheckPresenter.
            this.presenter.mView.showFailed(((Throwable) obj).getMessage());
        }
    }

    static final class BindPhoneResult implements Consumer {
        final PhoneVerifyPresenter presenter;

        BindPhoneResult(PhoneVerifyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            BaseResult baseResult = (BaseResult) obj;
            // On code 200 only onDone is signalled; the data and message are read but not passed
            // on.
            if (baseResult.getCode() == 200) {
                baseResult.getData();
                LoginContract.LoginView view = this.presenter.mView;
                baseResult.getMsg();
                view.onDone();
                return;
            }
            this.presenter.mView.showFailed(baseResult.getMsg().toString());
        }
    }

    static final class BindPhoneError implements Consumer {
        final PhoneVerifyPresenter presenter;

        BindPhoneError(PhoneVerifyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            ((Throwable) obj).getMessage();
        }
    }

    static final class RegisterBindResult implements Consumer {
        final PhoneVerifyPresenter presenter;

        RegisterBindResult(PhoneVerifyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object obj) {
            BaseResult baseResult = (BaseResult) obj;
            // Passes code, message and data straight to the view without checking the code;
            // RegisterBindError uses the same callback for thrown failures.
            this.presenter.mView.onPasswordSettingSuccess(baseResult.getCode(), baseResult.getMsg(), (SettingPasswordBean) baseResult.getData());
        }
    }
}
