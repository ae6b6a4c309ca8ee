/*
 * Loads server groups from getWillOpenService page by page and toggles a server's notice after
 * checking that the phone is bound. Paging uses an item offset, totalCount, which grows by the
 * items received and is reset by refresh. The refreshing flag tells the result handler whether to
 * report type 1 or type 3. A failed load while not refreshing is reported as type 4.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.WillOpenServiceBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class WillOpenPresenter extends BasePresenter<WillOpenContract.View2> implements
        WillOpenContract.Presenter {
    /**
     * Fixed status value sent with every list request.
     */
    private String status = "2";
    boolean refreshing;
    /**
     * Offset sent as n: the count of server items already received, summed over all groups.
     */
    private int totalCount;

    @SuppressLint("CheckResult")
    public final void loadServices() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("status", status);
        // n is the offset and r the page size; for example, after a first page with groups of 3
        // and 5 items, the next request sends n=8.
        param.put("n", totalCount + "");
        param.put("r", AppConstants.PAGE_SIZE + "");
        param.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                       .getWillOpenService(param)
                       .compose(RxSchedulers.applySchedulers())
                       .compose(mView.bindToLife())
                       .subscribe(new BConsumer<BaseResult<List<WillOpenServiceBean>>>(mView) {

                           @Override
                           public void accept(BaseResult<List<WillOpenServiceBean>> listBaseResult) {
                               super.accept(listBaseResult);
                               // On code 200, data and each group's list must be non-null, since
                               // both are read for their sizes.
                               if (listBaseResult.getCode() == 200) {
                                   int type = refreshing ? 1 : 3;
                                   List<WillOpenServiceBean> data = listBaseResult.getData();
                                   for (int i = 0; i < data.size(); i++) {
                                       WillOpenServiceBean beam = data.get(i);
                                       // Counts inner items, not groups, so the offset follows the
                                       // number of server rows received.
                                       totalCount += beam.getList().size();
                                   }
                                   mView.showWillOpenServices(data, type);
                               } else if (!refreshing) {
                                   // Other codes mark the load-more as failed; the offset has not
                                   // grown, so a retry asks for the same items.
                                   mView.showWillOpenServices(null, 4);
                               }
                               // The loading indicator is hidden after every reply, whatever its
                               // code.
                               mView.hideLoading();
                           }
                       }, new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) {
                               throwable.getMessage();
                               mView.hideLoading();
                               // A failed refresh only hides the indicator; the shown list stays
                               // as it was.
                               if (!refreshing) {
                                   mView.showWillOpenServices(null, 4);
                               }
                           }
                       });
    }


    /**
     * Checks the bound phone first; BindPhoneCheckConsumer then toggles the reminder of the server.
     */
    @SuppressLint("CheckResult")
    public final void requestServiceNoticeOrCancel(String serverId, String status, OpenServiceFragment.DateGroupAdapter.ServiceItemAdapter adapter, int position) {
        // The check sends only the token; the server id, status, adapter and position travel in
        // the consumer to the notice request.
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                       .checkBindPhone(param)
                       .compose(RxSchedulers.applySchedulers())
                       .compose(mView.bindToLife())
                       .subscribe(new BindPhoneCheckConsumer(this, mView, adapter, serverId, status, position), new NetworkErrorConsumer(this));
    }

    public final void refresh() {
        // Resetting the offset before loading makes the next request start from the first item.
        totalCount = 0;
        this.refreshing = true;
        this.mView.showLoading();
        this.loadServices();
    }
}
