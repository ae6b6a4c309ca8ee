/*
 * Pages through servers that have already opened, sending status "1", a 1-based page number and
 * AppConstants.PAGE_SIZE per request. refresh resets page and refreshing, shows the loading
 * indicator and then loads. A reply with code 200 passes the list to the view with mode 1 or 3. A
 * failed append, whether from an error code or an exception, steps page back by one and reports
 * mode 4, while a failed refresh only clears the indicator. Nothing in this class advances page.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.OpenedServiceBean;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public final class OpenedServicePresenter extends BasePresenter<OpenedServiceContract.View2> implements OpenedServiceContract.Presenter {

	boolean refreshing;
    int page = 1;
    private String status = "1";
	
    @SuppressLint("CheckResult")
    public final void loadOpenedServices() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("status", status);
        // For example, page 3 sends "p"="3", with "r" set to the page size as text.
        param.put("p", page + "");
        param.put("r", AppConstants.PAGE_SIZE + "");
        RetrofitManager.create(ApiService.class).getOpenedService(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer() {
					@Override
					public void accept(Object o) {
						BaseResult<List<OpenedServiceBean>> result = (BaseResult) o;
						if (result.getCode() == 200) {
							int mode = refreshing ? 1 : 3;
							List<OpenedServiceBean> list = result.getData();
							mView.showOpenedServices(list, mode);
						} else if (!refreshing) {
							// Other codes step back a failed next page and mark the load-more as
							// failed.
							page--;
							mView.showOpenedServices(null, 4);
						}
						mView.hideLoading();
					}
				}, new Consumer() {
                    @Override
                    public void accept(Object throwable) {
                        // The indicator is cleared first on every failure; when refreshing, page
                        // is left unchanged and no mode 4 is sent.
                        mView.hideLoading();
                        if (!refreshing) {
                            page--;
                            mView.showOpenedServices(null, 4);
                        }
                    }
                });
    }

    public void refresh() {
        // Both fields are set before the load so that the callbacks read the new values.
        page = 1;
        refreshing = true;
        mView.showLoading();
        loadOpenedServices();
    }
}
