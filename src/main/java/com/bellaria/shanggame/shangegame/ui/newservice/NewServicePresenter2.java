/*
 * Loads the new-server tip list for TipContract.View2. loadNewServiceTips resets page, sets
 * refreshing and shows the loading indicator before it sends the default parameters plus the user
 * token. The stream runs on the schedulers from RxSchedulers and is tied to the view's lifecycle.
 * TipsResult and TipsError receive the outcome, and both clear the loading indicator. The nested
 * handlers are static and hold the presenter explicitly, so they read its refreshing flag and
 * mView when the response arrives, not when the request was sent.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.NewServiceTipBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class NewServicePresenter2 extends BasePresenter<TipContract.View2> implements TipContract.Presenter {
	
    private int page;
    /**
     * Chooses the display mode in TipsResult and is read when the reply arrives, so it must be set
     * before the request is sent.
     */
    boolean refreshing;
    private String status = "2";
    
    public final void loadNewServiceTips() {
        page = 0;
        refreshing = true;
        mView.showLoading();
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class).getNewServiceTipBean(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new TipsResult(this, mView), new TipsError(this));
    }

    static final class TipsResult extends BConsumer<BaseResult<List<NewServiceTipBean>>> {

        TipsResult(NewServicePresenter2 presenter, BaseContract.BaseView mView) {
            super(mView);
            this.presenter = presenter;
        }

        @Override
        public final void accept(BaseResult<List<NewServiceTipBean>> tipBeanBaseResult) {
            // The base consumer sees every result, non-200 ones included, before the code check.
            super.accept(tipBeanBaseResult);
            if (tipBeanBaseResult.getCode() == 200) {
                // For example, after loadNewServiceTips refreshing is true, so mode is 1; with
                // refreshing false it would be 3.
                int mode = presenter.refreshing ? 1 : 3;
                List<NewServiceTipBean> lists = tipBeanBaseResult.getData();
                presenter.mView.showTips(lists, mode);
            }
            // Runs for every code, so a non-200 reply hides the indicator without showing any
            // tips.
            presenter.mView.hideLoading();
        }

        final NewServicePresenter2 presenter;
    }

    static final class TipsError implements Consumer<Throwable> {

        TipsError(NewServicePresenter2 presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Throwable throwable) {
            // Only the indicator is cleared; the tips already shown stay as they are.
            presenter.mView.hideLoading();
        }

        final NewServicePresenter2 presenter;
    }

    static final class TipStatusResult extends BConsumer<BaseResult> {

        /**
         * Captures the adapter item and its position so the reply can be routed back to that row.
         */
        TipStatusResult(NewServicePresenter2 presenter, BaseContract.BaseView mView, OpenServiceFragment.DateGroupAdapter.ServiceItemAdapter item, int position, String status) {
            super(mView);
            this.presenter = presenter;
            this.item = item;
            this.position = position;
            this.status = status;
        }

        @Override
        public final void accept(BaseResult baseResult) {
            super.accept(baseResult);
            if (baseResult.getCode() == 200) {
                status.equals("1");
                // On code 200 the view updates the captured item at its position; other codes
                // leave it untouched.
                presenter.mView.updateTipStatus(item, position);
            }
        }

        final NewServicePresenter2 presenter;
        final OpenServiceFragment.DateGroupAdapter.ServiceItemAdapter item;
        final int position;
        final String status;
    }

    static final class TipStatusError implements Consumer<Throwable> {

        TipStatusError(NewServicePresenter2 presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Throwable throwable) {
            String message = throwable.getMessage();
        }

        final NewServicePresenter2 presenter;
    }
}
