/*
 * Fetches the H coin detail list page by page, the ways to earn H coins, the sign-in week and
 * today's sign-in, and passes each server result to the HBiContract.View2 view. Each request
 * builds the default parameter map and adds the user token. It runs on the schedulers from
 * RxSchedulers and is bound to the view's lifetime through bindToLife. The detail list keeps page
 * and refreshing as state shared between refresh, loadDetail and code in the same package. The
 * other three requests keep no state and report through small Consumer classes that hold the
 * presenter to reach its mView.
 */
package com.bellaria.shanggame.shangegame.ui.me.hbi;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.SignBean;
import com.bellaria.shanggame.shangegame.bean.SignListBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class HbiDetailPresenter extends BasePresenter<HBiContract.View2> implements HBiContract.Presenter{
    /**
     * Page number sent as the p parameter. refresh sets it to 1, and because it is
     * package-private, code in this package can change it before calling loadDetail.
     */
    int page;
    /**
     * True when the request in flight counts as a refresh, which picks result type 1 or 2 instead
     * of 3 or 4. It keeps its value until refresh or other code changes it.
     */
    boolean refreshing;

    public void refresh() {
        // Both fields are set before loadDetail, which reads page when it builds the request and
        // refreshing when the reply arrives.
        page = 1;
        refreshing = true;
        loadDetail();
    }

    @SuppressLint("CheckResult")
    void loadDetail(){
        Map<String, String> stringMap = NetDefaultParam.getDefaultParam();
        stringMap.put("token", UserUtils.getToken());
        // The page goes as a decimal string, so page 2 is sent as "2".
        stringMap.put("p", page + "");
        // result type: 1 refresh, 3 load more; 2 and 4 are the matching failures
        RetrofitManager.create(ApiService.class)
                .getHBiDetail(stringMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(baseResult -> {
                    mView.hideLoading();
                    // refreshing is read when the reply arrives, not when the request was made.
                    // With refreshing true any reply gives type 1, otherwise 3, and the server
                    // code and message pass through even when the code is not a success.
                    mView.showDetailList(baseResult.getCode(), baseResult.getMsg(), baseResult.getData(), refreshing ? 1 : 3);
                }, throwable -> {
                    mView.hideLoading();
                    // Any error from the request becomes code 88 with a fixed message and null
                    // data. It is type 2 after a refresh and type 4 otherwise.
                    mView.showDetailList(88, "获取H币明细失败", null, refreshing ? 2 : 4);
                });
    }

    /**
     * Loads the ways to earn H coins (HBiListResult).
     */
    @SuppressLint("CheckResult")
    public void showHBiList() {
        Map<String, String> stringMap = NetDefaultParam.getDefaultParam();
        stringMap.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getHBi(stringMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new HBiListResult(this), new HBiListError(this));
    }

    /**
     * Loads the sign-in week for the sign dialog (SignListResult).
     */
    @SuppressLint("CheckResult")
    public void doSign() {
        Map<String, String> stringMap = NetDefaultParam.getDefaultParam();
        stringMap.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getSignList(stringMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new SignListResult(this), new SignListError(this));
    }

    /**
     * Signs in for today (SignResult).
     */
    @SuppressLint("CheckResult")
    public void toSign() {
        Map<String, String> stringMap = NetDefaultParam.getDefaultParam();
        stringMap.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .toSign(stringMap)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new SignResult(this), new SignError(this));
    }

    /**
     * Success handler for getHBi. It holds the presenter only to reach its view.
     */
    static final class HBiListResult
            implements Consumer
    {

        HBiListResult(HbiDetailPresenter presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object result)
        {
            result = (BaseResult)result;
            presenter.mView.hideLoading();
            // The data goes to the view as a raw List without checking its element type, and the
            // code and message pass unchanged.
            presenter.mView.showHBiList(((BaseResult) (result)).getCode(), ((BaseResult) (result)).getMsg(), (List)((BaseResult) (result)).getData());
        }

        final HbiDetailPresenter presenter;
    }

    static final class HBiListError
            implements Consumer
    {

        HBiListError(HbiDetailPresenter presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object throwable)
        {
            presenter.mView.hideLoading();
            // On any error the view gets code 88, a fixed message and a null list, the same
            // failure form loadDetail uses.
            presenter.mView.showHBiList(88, "\u83B7\u53D6\u6307\u5357\u5931\u8D25", null);
        }

        final HbiDetailPresenter presenter;
    }

    static final class SignListResult
            implements Consumer
    {

        SignListResult(HbiDetailPresenter presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object result)
            throws Exception
        {
            result = (BaseResult)result;
            // Code 200 opens the sign dialog with the SignListBean data, code 1032 sends the user
            // to login, and any other code shows the server message.
            if(((BaseResult) (result)).getCode() == 200)
            {
                presenter.mView.showSignDialog((SignListBean)((BaseResult) (result)).getData());
                return;
            }
            if(((BaseResult) (result)).getCode() == 1032)
            {
                presenter.mView.goToLogin();
                return;
            } else
            {
                presenter.mView.showFailed(((BaseResult) (result)).getMsg().toString());
                return;
            }
        }

        final HbiDetailPresenter presenter;
    }

    static final class SignListError
            implements Consumer
    {

        SignListError(HbiDetailPresenter presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object throwable)
            throws Exception
        {
            // The message is read and dropped, so a failed sign-list request calls no view method.
            throwable = (Throwable)throwable;
            ((Throwable) (throwable)).getMessage();
        }

        final HbiDetailPresenter presenter;
    }

    static final class SignResult
            implements Consumer
    {

        SignResult(HbiDetailPresenter presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Object result)
            throws Exception
        {
            result = (BaseResult)result;
            if(((BaseResult) (result)).getCode() == 200)
            {
                // The h_coin value of the SignBean is turned into its string form before
                // showSignSuccess receives it.
                presenter.mView.showSignSuccess((new StringBuilder()).append(((SignBean)((BaseResult) (result)).getData()).h_coin).toString());
                return;
            } else
            {
                // Every code other than 200, 1032 included, shows the server message, because this
                // handler has no login branch.
                presenter.mView.showFailed(((BaseResult) (result)).getMsg().toString());
                return;
            }
        }

        final HbiDetailPresenter presenter;
    }

    static final class SignError
            implements Consumer
    {

        SignError(HbiDetailPresenter presenter)
        {
            this.presenter = presenter;
        }

        /**
         * The body is empty, so a failed sign-in request calls no view method.
         */
        @Override
        public final void accept(Object throwable)
            throws Exception
        {
        }

        final HbiDetailPresenter presenter;
    }

}
