/*
 * Loads balance records page by page for a BalanceInfoView and reports each outcome to
 * showBalanceInfo with a type code. refresh resets page to 1, sets refreshing and shows loading,
 * then calls requestBalanceInfo, which sends the token and page as "p". Both handlers read page
 * and refreshing only when the reply or error arrives, so those fields must keep the request's
 * values until then. A success passes the list with type 1 when refreshing, else 3. A server
 * failure or a stream error passes null with 2 or 4, and outside a refresh steps page back by one.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.BalanceInfoBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public final class BalanceInfoPresenter extends BasePresenter<WalletContract.BalanceInfoView>implements WalletContract.BalancePresenterContract {
    /**
     * Page number sent as "p"; refresh puts it back to 1, and a failed next page lowers it by one.
     */
    int page=1;
    /**
     * Chooses between the refresh codes (1, 2) and the next-page codes (3, 4); refresh sets it to
     * true.
     */
    boolean refreshing;
    @SuppressLint("CheckResult")
    public final void requestBalanceInfo() {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserUtils.getToken());
        map.put("p",page+"");
        RetrofitManager.create(ApiService.class)
                .getbalanceInfo(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())

                .subscribe(new Consumer<BaseResult<List<BalanceInfoBean>>>() {
                    @Override
                    public void accept(BaseResult<List<BalanceInfoBean>> result) {
                        if (result.getCode() == 200) {
                            // For example, right after refresh the list arrives as type 1 and
                            // replaces the shown one; otherwise type 3 appends it.
                            int type =  refreshing ? 1 : 3;
                            List<BalanceInfoBean> beans = result.getData();
                            mView.showBalanceInfo(beans, type);
                        } else {
                            mView.showFailed(result.getMsg().toString());
                            // A failed refresh stops its spinner; a failed next page steps the
                            // page back and offers the page again.
                            if (!refreshing) {
                                page--;
                            }
                            mView.showBalanceInfo(null, refreshing ? 2 : 4);
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Unlike the result handler, this error handler hides loading before
                        // reporting. With refreshing false and page 3, page drops to 2 and type 4
                        // is sent.
                        mView.hideLoading();
                        if (!refreshing) {
                            page--;
                        }
                        mView.showBalanceInfo(null, refreshing ? 2 : 4);
                    }
                });
    }
    public final void refresh(){
        page=1;
        refreshing=true;
        mView.showLoading();
        this.requestBalanceInfo();
    }
}
