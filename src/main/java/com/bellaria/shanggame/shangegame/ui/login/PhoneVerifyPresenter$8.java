package com.bellaria.shanggame.shangegame.ui.login;

import com.bellaria.shanggame.shangegame.base.BaseResult;
import io.reactivex.functions.Consumer;

/**
 * Phone code login: on 200 the data is cast to the map type and loaded into the view.
 */
final class PhoneVerifyPresenter$8 implements Consumer {
    final PhoneVerifyPresenter presenter;

    PhoneVerifyPresenter$8(PhoneVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        BaseResult baseResult = (BaseResult) obj;
        baseResult.getCode();
        if (baseResult.getCode() == 200) {
            com.blankj.utilcode.util.ToastUtils.showLong("手机验证码登录成功");
            // Throws a ClassCastException if the server data is not of this type.
            com.google.gson.internal.LinkedTreeMap resultMap = (com.google.gson.internal.LinkedTreeMap) baseResult.getData();
            this.presenter.mView.onDataLoaded(resultMap);
            return;
        }
        this.presenter.mView.showFailed(baseResult.getMsg().toString());
    }
}
