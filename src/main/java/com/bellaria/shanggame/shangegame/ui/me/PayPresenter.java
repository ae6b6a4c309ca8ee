/*
 * Three server requests start here. The tips request runs as an RxJava chain, and
 * RechargeTipsConsumer and RechargeErrorConsumer handle its result. The two payment requests are
 * plain Retrofit calls answered by ZfbPayCallback and WxPayCallback. Each method builds a fresh
 * parameter map from NetDefaultParam's defaults.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;

import java.util.Map;

/**
 * Asks the server for the recharge tips and for recharge orders; the callbacks below reach its
 * view through mView.
 */
public final class PayPresenter extends BasePresenter<RechargeContract.RechargeContractView> implements RechargeContract.RechargeContractPresenter {

    // 充值提示
    @SuppressLint("CheckResult")
    public final void getRechargeTips() {
        // The chain gets applySchedulers and the view's bindToLife before subscribing, and the
        // returned Disposable is not kept, which is what the CheckResult suppression covers.
        RetrofitManager.create(ApiService.class)
                .getRechargeTips()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new RechargeTipsConsumer(this), new RechargeErrorConsumer(this));
    }

    // 支付宝充值
    public final void getZfbPay(String account, String pay_amount, String code, String pay_way, String token) {
        // The defaults go in first, so each put below overwrites any default with the same key.
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("account", account);
        params.put("pay_amount", pay_amount);
        params.put("code", code);
        params.put("pay_way", pay_way);
        params.put("token", token);
        // enqueue runs the call asynchronously, and ZfbPayCallback reports the outcome; no
        // bindToLife is applied to this request.
        RetrofitManager.create(ApiService.class).getZfbPay(params).enqueue(new ZfbPayCallback(this));
    }

    // 微信充值
    public final void getWxPay(String pay_amount, String code, String pay_way, String token) {
        // This builds the same request as getZfbPay, minus the account parameter.
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("pay_amount", pay_amount);
        params.put("code", code);
        params.put("pay_way", pay_way);
        params.put("token", token);
        RetrofitManager.create(ApiService.class).getWxPay(params).enqueue(new WxPayCallback(this));
    }
}
