/*
 * Handles the reply to PayPresenter.getZfbPay. A pay_method of "2" passes orderInfo to showPayUrl;
 * any other value, null included, passes mweb_url to showMessage.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import com.bellaria.shanggame.shangegame.net.bean.ZFBPayBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ZfbPayCallback implements Callback<ZFBPayBean> {
    final PayPresenter presenter;

    ZfbPayCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<ZFBPayBean> call, Response<ZFBPayBean> response) {
        ZFBPayBean result = response.body();
        // an unsuccessful HTTP response carries no body
        if (result == null) {
            return;
        }
        if ("2".equals(result.pay_method)) {
            presenter.mView.showPayUrl(result.orderInfo);
        } else {
            presenter.mView.showMessage(result.mweb_url);
        }
    }

    @Override
    public final void onFailure(Call<ZFBPayBean> call, Throwable t) {
        // A failed call reaches no view method.
        t.getMessage();
    }
}
