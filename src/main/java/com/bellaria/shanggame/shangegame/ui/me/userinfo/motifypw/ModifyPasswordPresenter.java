package com.bellaria.shanggame.shangegame.ui.me.userinfo.motifypw;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

/**
 * Sends the SMS code and changes the password with it; the request callbacks live in the numbered
 * ModifyPasswordPresenter classes, which read mView from this presenter.
 */
public final class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordContract.View2> implements ModifyPasswordContract.Presenter {

    /**
     * 发送验证码 to the account's bound phone (user/currency_sms_by_token with the token only).
     */
    @SuppressLint("CheckResult")
    public void sendCode() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class).getBindPhoneCode(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new ModifyPasswordPresenter$3(this), new ModifyPasswordPresenter$4(this));
    }

    /**
     * 修改密码 with the SMS code.
     */
    @SuppressLint("CheckResult")
    public void modifyPw(String code, String newPw, String reNewPw) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("vcode", code);
        params.put("password", newPw);
        params.put("repassword", reNewPw);
        RetrofitManager.create(ApiService.class).modifyPw(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new ModifyPasswordPresenter$1(this, mView), new ModifyPasswordPresenter$2(this));
    }
}
