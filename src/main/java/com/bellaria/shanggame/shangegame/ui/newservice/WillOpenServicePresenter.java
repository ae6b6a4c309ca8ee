package com.bellaria.shanggame.shangegame.ui.newservice;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.WillOpenServiceBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Loads upcoming servers in pages of 10, filtered by keyword when one is set.
 */
public final class WillOpenServicePresenter extends BasePresenter<WillOpenServiceContract.View2> implements WillOpenServiceContract.Presenter {

    /**
     * This offset is sent as "n". It counts the entries inside each group, not the groups. For
     * example, groups of 3 and 4 entries advance it by 7.
     */
    int itemCount;
    String keyword;
    boolean refreshing;
	
    @SuppressLint("CheckResult")
    public final void loadWillOpenServices() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("status", "2");
        // This is the offset of the first entry wanted. It only grows here, so a caller that
        // starts over must reset it to 0.
        param.put("n", itemCount + "");
        param.put("r", "10");
        param.put("token", UserUtils.getToken());
        param.put("keyword", keyword);
        RetrofitManager.create(ApiService.class).getNewServerBean(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<WillOpenServiceBean>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<WillOpenServiceBean>> listBaseResult) {
                        super.accept(listBaseResult);
                        if (listBaseResult.getCode() == 200) {
                            // Mode is 1 while refreshing and 3 otherwise, so appended pages arrive
                            // with mode 3.
                            int mode = refreshing ? 1 : 3;
                            List<WillOpenServiceBean> list = listBaseResult.getData();
                            // the next request continues after the entries loaded so far
                            for (WillOpenServiceBean willOpenServiceBean : list) {
                                itemCount += willOpenServiceBean.getList().size();
                            }
                            mView.showWillOpenServices(list, mode);
                        }
                        // This runs for every response code, so loading is always cleared once a
                        // reply arrives.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the message is read but not used. Only the loading indicator
                        // is cleared.
                        String message = throwable.getMessage();
						mView.hideLoading();
                    }
                });
    }

    /**
     * Checks the bound phone first; WillOpenServicePresenter$3 then toggles the reminder of the
     * server.
     */
    @SuppressLint("CheckResult")
    public final void requestServiceNoticeOrCancel(String serviceId, String status, OpenServiceSearchFragment.ServiceAdapter.SearchServiceItem item, int position) {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class).checkBindPhone(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new WillOpenServicePresenter$3(this, mView, item, serviceId, status, position),
                        new WillOpenServicePresenter$4(this));
    }
}
