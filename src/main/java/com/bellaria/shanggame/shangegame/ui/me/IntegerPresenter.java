/*
 * Loads the data of the points screen: the points and PTB info, the remark list, a paged list of
 * point entries, the sign-in week, and the sign-in itself. Each method builds the default
 * parameters with the user token, sends one request and hands the data of a successful reply to
 * the view. Only the paged list keeps state: a page number and a refreshing flag, both set by
 * refresh. Sign-in replies go to small nested consumers that keep the presenter so they can reach
 * its view when the reply arrives.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BaseExceptionConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.SignListBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.IntegerAndPtbInfo;
import com.bellaria.shanggame.shangegame.net.bean.IntegerBean;
import com.bellaria.shanggame.shangegame.net.bean.MyIntegerRemarkBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public final class IntegerPresenter extends BasePresenter<IntegerContract.View2> implements IntegerContract.Presenter {
    /**
     * Page sent as p by loadIntegerBeans; refresh sets it to 1, and a failed non-refresh load
     * lowers it by one.
     */
    int integerPage = 1;
    /**
     * Starts true, so a loadIntegerBeans call made before any refresh is treated as a refresh and
     * reported as type 1.
     */
    boolean integerRefreshing = true;

    /**
     * Shows the info only on code 200; other codes pass through the BConsumer base call alone, and
     * errors are ignored.
     */
    public final void loadIntegerInfo() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getIntegerAndPTBInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<IntegerAndPtbInfo>>(mView) {
                    @Override
                    public void accept(BaseResult<IntegerAndPtbInfo> result) {
                        // The base consumer sees every reply first, whatever its code.
                        super.accept(result);
                        if (result.getCode() == 200) {
                            IntegerAndPtbInfo info = result.getData();
                            mView.showIntegerInfo(info);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }
    /**
     * Code 200 shows the remarks and code 1032 shows the server message as a warning; any other
     * code and any error leave the view unchanged.
     */
    @SuppressLint("CheckResult")
   public final void loadIntegerRemarks() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getMyIntegerRemarkList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) {
                        // The reply arrives as Object and is cast to the remark list result before
                        // its code is read.
                        BaseResult<List<MyIntegerRemarkBean>> result = (BaseResult<List<MyIntegerRemarkBean>>) response;
                        int code = result.getCode();
                        if (code == 200) {
                            List<MyIntegerRemarkBean> remarkBeans = result.getData();
                            mView.showIntegerRemarks(remarkBeans);
                        } else if (code == 1032) {
                            mView.showWarning(result.getMsg().toString());
                        }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object throwable) {
                    }
                });
    }

    @SuppressLint("CheckResult")
   public final void loadIntegerBeans() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // The page is read when the request is built, so refresh must set it first.
        params.put("p", integerPage + "");
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getIntegerBean(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object response) {
                                   BaseResult<List<IntegerBean>> result = (BaseResult<List<IntegerBean>>) response;
                                   // A refresh that returns another code sends nothing to the
                                   // view; only a non-refresh load reports failure, as type 4.
                                   if (result.getCode() == 200) {
                                       int type = integerRefreshing ? 1 : 3;
                                       List<IntegerBean> integerBeans = result.getData();
                                       mView.showIntegerBeans(integerBeans, type);
                                   } else if (!integerRefreshing) {
                                       // Other codes step back a failed next page and mark the
                                       // load-more as failed.
                                       integerPage--;
                                       mView.showIntegerBeans(null, 4);
                                   }
                               }
                           },
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object throwable) {
                                ((Throwable) throwable).getMessage();
                                // A failed next page is stepped back and the load-more marked
                                // as failed; a failed refresh is reported.
                                if (!integerRefreshing) {
                                    integerPage--;
                                    mView.showIntegerBeans(null, 4);
                                } else {
                                    // A failed refresh is passed to a BaseExceptionConsumer built
                                    // on the view, with no list update.
                                    new BaseExceptionConsumer<>(mView).accept((Throwable) throwable);
                                }
                            }
                        });
    }
   /**
    * Sets page 1 and the refreshing flag before loadIntegerBeans reads them, after showing the
    * view's loading state.
    */
   public final void refresh() {
        integerPage = 1;
        integerRefreshing = true;
        mView.showLoading();
        loadIntegerBeans();
    }

    /**
     * Loads the sign-in week for the sign dialog (SignListResult).
     */
    @SuppressLint("CheckResult")
    public final void loadSign() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getSignList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new SignListResult(this, mView), new SignListError(this));
    }

    /**
     * Signs in for today (SignResult).
     */
    @SuppressLint("CheckResult")
    public final void toSign() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .toSign(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new SignResult(this, mView), new SignError(this));
    }

    /**
     * Handles the sign-list reply: code 200 hands the week to showSignList, while other codes go
     * only through the BConsumer base call. The presenter is kept so mView can be reached when the
     * reply arrives.
     */
    static final class SignListResult extends BConsumer<BaseResult<SignListBean>> {
        final IntegerPresenter presenter;

        SignListResult(IntegerPresenter presenter, BaseContract.BaseView view) {
            super(view);
            this.presenter = presenter;
        }

        public final void accept(BaseResult<SignListBean> result) {
            super.accept(result);
            if (result.getCode() == 200) {
                this.presenter.mView.showSignList(result.getData());
            }

        }
    }

    /**
     * Error consumer for loadSign; it reads the message and does nothing else, so the view is not
     * told of the failure.
     */
    static final class SignListError implements Consumer {
        final IntegerPresenter presenter;

        SignListError(IntegerPresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(Object throwable) {
            ((Throwable)throwable).getMessage();
        }
    }

    /**
     * Handles the sign-in reply: code 200 shows the server message through showMessage, while
     * other codes reach only the BConsumer base call.
     */
    static final class SignResult extends BConsumer<BaseResult> {
        final IntegerPresenter presenter;

        SignResult(IntegerPresenter presenter, BaseContract.BaseView view) {
            super(view);
            this.presenter = presenter;
        }

        public final void accept(BaseResult result) {
            super.accept(result);
            if (result.getCode() == 200) {
                this.presenter.mView.showMessage(result.getMsg().toString());
            }

        }
    }

    /**
     * Error consumer for toSign; it ignores the error.
     */
    static final class SignError implements Consumer {
        final IntegerPresenter presenter;

        SignError(IntegerPresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(Object throwable) {
        }
    }
}
