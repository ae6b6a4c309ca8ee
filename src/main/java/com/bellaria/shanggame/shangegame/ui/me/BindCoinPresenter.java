/*
 * Loads BalanceBean records page by page for a BindCoinView and passes them to showBindCoin.
 * refresh resets page to 1, marks refreshing and shows loading, then requestBindCoin sends the
 * token and page as "p". Each reply goes first through BConsumer's own accept with the view. A
 * code of 200 then passes the list with type 1 when refreshing or 3 otherwise. A stream error
 * hides loading, shows a fixed failure text and leaves page unchanged.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.BalanceBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public final class BindCoinPresenter extends BasePresenter<WalletContract.BindCoinView> implements WalletContract.BindCoinPresenterContract {
    int page = 1;
    boolean refreshing;

    @SuppressLint("CheckResult")
     final void requestBindCoin() {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserUtils.getToken());
        defaultParam.put("p", page + "");
        RetrofitManager.create(ApiService.class)
                .getUserBindCoin(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())

                .subscribe(new BConsumer<BaseResult<List<BalanceBean>>>(mView) {
                    @Override
                    public final void accept(BaseResult<List<BalanceBean>> result) {
                        super.accept(result);
                        // Only code 200 reaches showBindCoin from this handler; other codes stop
                        // after BConsumer's handling.
                        if (result.getCode() == 200) {
                            int type = refreshing ? 1 : 3;
                            List<BalanceBean> beans = result.getData();
                            mView.showBindCoin(beans, type);
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        mView.hideLoading();
                        mView.showFailed("网络异常");
                    }
                });
    }

    public final void refresh() {
        page = 1;
        refreshing = true;
        mView.showLoading();
        requestBindCoin();
    }
}
