package com.bellaria.shanggame.shangegame.ui.login;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;

import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

/**
 * Presenter for the login view, holding the callbacks numbered 1 to 12.
 */
public final class PhoneVerifyPresenter extends BasePresenter<LoginContract.LoginView>
        implements LoginContract.LoginPresenterContract {

    /**
     * 重新发送验证码 ($1/$5)
     */
    @SuppressLint("CheckResult")
    public final void getSmsCode(String phone, int type) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("phone", phone);
        params.put("type", String.valueOf(type));
        RetrofitManager.create(ApiService.class)
                .getSmsCode(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new PhoneVerifyPresenter$1(this), new PhoneVerifyPresenter$5(this));
    }

    /**
     * 手机号注册 ($12/$2)
     */
    @SuppressLint("CheckResult")
    public final void registerBind(String phone, String vcode, String account, String password, String inviteCode) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("phone", phone);
        params.put("vcode", vcode);
        params.put("account", account);
        params.put("password", password);
        params.put("invite_code", inviteCode);
        RetrofitManager.create(ApiService.class)
                .registerBind(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new PhoneVerifyPresenter$12(this), new PhoneVerifyPresenter$2(this));
    }

    /**
     * 第三方登录绑定手机 ($3/$4), 平台是上次选的登录方式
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
        params.put("thirds_type", UserUtils.getLoginType());
        RetrofitManager.create(ApiService.class)
                .loginBy3Bind(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new PhoneVerifyPresenter$3(this), new PhoneVerifyPresenter$4(this));
    }

    /**
     * 校验验证码(忘记密码) ($6/$7)
     */
    @SuppressLint("CheckResult")
    public final void checkForgetCode(String phone, String vcode, String account) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("phone", phone);
        params.put("vcode", vcode);
        params.put("account", account);
        RetrofitManager.create(ApiService.class)
                .forgetPasswordToValidate(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new PhoneVerifyPresenter$6(this), new PhoneVerifyPresenter$7(this));
    }

    /**
     * 手机验证码登录 ($8/$9)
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
                .subscribe(new PhoneVerifyPresenter$8(this), new PhoneVerifyPresenter$9(this));
    }

    /**
     * 绑定手机 ($10/$11)
     */
    @SuppressLint("CheckResult")
    public final void bindPhone(String token, String phone, String vcode) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", token);
        params.put("phone", phone);
        params.put("vcode", vcode);
        RetrofitManager.create(ApiService.class)
                .bindPhone(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new PhoneVerifyPresenter$10(this), new PhoneVerifyPresenter$11(this));
    }
}
