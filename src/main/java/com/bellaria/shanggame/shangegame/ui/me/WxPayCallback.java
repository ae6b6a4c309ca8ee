/*
 * Handles the reply to the order request from PayPresenter.getWxPay. A pay_method of "2" passes
 * the whole bean to showWxPay; any other value passes mweb_url and cal_url to showPayResult.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.net.bean.WxPayBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class WxPayCallback implements Callback<WxPayBean> {
    final PayPresenter presenter;

    WxPayCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public final void onResponse(Call<WxPayBean> call, Response<WxPayBean> response) {
        WxPayBean result = response.body();
        // an unsuccessful HTTP response carries no body
        if (result == null) {
            return;
        }
        // The constant is the receiver of equals, so a null pay_method takes the else branch
        // instead of throwing.
        if ("2".equals(result.pay_method)) {
            presenter.mView.showWxPay(result);
        } else {
            presenter.mView.showPayResult(result.mweb_url, result.cal_url);
        }
    }

    @Override
    public final void onFailure(Call<WxPayBean> call, Throwable t) {
        // A failed call reaches no view method.
        t.getMessage();
    }
}
