package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.IntegerAndPtbInfo;
import com.bellaria.shanggame.shangegame.net.bean.IntegerBean;
import com.bellaria.shanggame.shangegame.net.bean.MyIntegerRemarkBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Presenter for points info, point remarks and the paged point records.
 */
public final class IntegerPresenter extends BasePresenter<IntegerContract.View2> implements IntegerContract.Presenter {
    int integerPage = 1;
    /**
     * Starts true, so loads made before any refresh still use refresh mode.
     */
    boolean integerRefreshing = true;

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
                        super.accept(result);
                        // Info is shown only on code 200; other codes and errors leave the view
                        // unchanged.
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
                        BaseResult<List<MyIntegerRemarkBean>> result = (BaseResult<List<MyIntegerRemarkBean>>) response;
                        int code = result.getCode();
                        // 200 shows the remarks, 1032 shows the message as a warning, and any
                        // other code is ignored.
                        if (code == 200) {
                            List<MyIntegerRemarkBean> remarkBeans = result.getData();
                            mView.showIntegerRemarks(remarkBeans);
                        } else if (code == 1032) {
                            mView.showWarning(result.getMsg().toString());
                        }
                    }
                }, new Consumer<Object>() {
                    // Errors on the remarks request are ignored.
                    @Override
                    public void accept(Object throwable) {
                    }
                });
    }

    @SuppressLint("CheckResult")
   public final void loadIntegerBeans() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // The page is sent as "p"; integerPage is reset only by refresh.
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
                                   if (result.getCode() == 200) {
                                       // integerRefreshing is never cleared here, so this is 1
                                       // unless it is changed elsewhere.
                                       int type = integerRefreshing ? 1 : 3;
                                       List<IntegerBean> integerBeans = result.getData();
                                       mView.showIntegerBeans(integerBeans, type);
                                   }
                               }
                           },
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object throwable) {
                                ((Throwable) throwable).getMessage();
                            }
                        });
    }
   /**
    * Goes back to page 1, shows loading and reloads the records.
    */
   public final void refresh() {
        integerPage = 1;
        integerRefreshing = true;
        mView.showLoading();
        loadIntegerBeans();
    }

    /**
     * Loads the sign-in week for the sign dialog ($4).
     */
    @SuppressLint("CheckResult")
    public final void loadSign() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getSignList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new IntegerPresenter$4(this, mView), new IntegerPresenter$5(this));
    }

    /**
     * Signs in for today ($6).
     */
    @SuppressLint("CheckResult")
    public final void toSign() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .toSign(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new IntegerPresenter$6(this, mView), new IntegerPresenter$7(this));
    }
}
