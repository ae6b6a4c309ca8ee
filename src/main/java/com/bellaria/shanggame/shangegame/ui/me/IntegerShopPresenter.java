/*
 * Drives a shop screen for IntegerShopBean goods: it pages the goods list, loads a notice, and
 * submits one chosen item. refresh resets page to 1, sets refreshing and shows loading, then calls
 * requestIntegerShopList. The list reply goes through BConsumer first; code 200 shows the list as
 * type 1 or 3, and a failed next page steps page back and reports type 4 with a null list.
 * requestShopTips and submit pass their replies to the separate ShopTipsConsumer,
 * ShopEmptyConsumer, ShopExchangeConsumer and ShopErrorConsumer classes, which reach the view back
 * through this presenter.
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
import com.bellaria.shanggame.shangegame.net.bean.IntegerShopBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public final class IntegerShopPresenter extends BasePresenter<ShopContract.ShopView>implements ShopContract.ShopPresenterContract {
    /**
     * Page sent as "p"; refresh resets it to 1, and a failed next page lowers it by one.
     */
    int page=1;
    boolean refreshing;
    /**
     * Item whose id submit sends to the server.
     */
    IntegerShopBean selectedShop;
    @SuppressLint("CheckResult")
    public final void requestIntegerShopList() {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        // Unlike submit, this request adds no token; it carries only the default parameters and
        // the page.
        defaultParam.put("p", page + "");
        RetrofitManager.create(ApiService.class)
                .getIntegerShopList(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())

                .subscribe(new BConsumer<BaseResult<List<IntegerShopBean>>>(mView) {
                    @Override
                    public final void accept(BaseResult<List<IntegerShopBean>> result) {
                        super.accept(result);
                        if (result.getCode() == 200) {
                            int type = refreshing ? 1 : 3;
                            List<IntegerShopBean> beans = result.getData();
                            mView.showIntegerShopList(beans, type);
                        } else {
                            // A failed refresh stops its spinner; a failed next page steps the
                            // page back and offers it again.
                            mView.hideLoading();
                            // In a refresh, a failure only hides loading; no null list and no type
                            // 2 goes to the view.
                            if (!refreshing) {
                                page--;
                                mView.showIntegerShopList(null, 4);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Hide loading and show the error message; a failed next page is stepped
                        // back and offered again.
                        mView.hideLoading();
                        mView.showFailed(throwable.getMessage());
                        // For example, with page 4 and refreshing false, page becomes 3 and
                        // showIntegerShopList(null, 4) follows.
                        if (!refreshing) {
                            page--;
                            mView.showIntegerShopList(null, 4);
                        }

                    }
                });
    }

    public final void refresh() {
        page = 1;
        refreshing = true;
        mView.showLoading();
        requestIntegerShopList();
    }

    /**
     * Loads the notice shown above the goods.
     */
    @SuppressLint("CheckResult")
    public final void requestShopTips() {
        // Sends no parameters and no token. The reply goes to ShopTipsConsumer and any error to
        // ShopEmptyConsumer.
        RetrofitManager.create(ApiService.class)
                .getShopTips()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new ShopTipsConsumer(this), new ShopEmptyConsumer(this));
    }

    /**
     * Exchanges points for the selectedShop goods.
     */
    @SuppressLint("CheckResult")
    public final void submit() {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserUtils.getToken());
        // selectedShop must be set before submit runs, or getId throws a NullPointerException. Its
        // value at call time decides which item is sent.
        defaultParam.put("id", selectedShop.getId());
        // ShopExchangeConsumer gets both this presenter and the view, and passes the view on to
        // BConsumer. Errors go to ShopErrorConsumer.
        RetrofitManager.create(ApiService.class)
                .buyFromIntegerShop(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new ShopExchangeConsumer(this, mView), new ShopErrorConsumer(this));
    }
}
