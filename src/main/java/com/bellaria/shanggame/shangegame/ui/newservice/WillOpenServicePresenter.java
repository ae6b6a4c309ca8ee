/*
 * Lists upcoming servers and toggles a reminder for each server. loadWillOpenServices sends status
 * "2", the offset n taken from itemCount, ten rows, the token and the keyword. A 200 reply grows
 * itemCount by the entries received and shows the list with mode 1 or 3, and a failed append
 * reports mode 4. requestServiceNoticeOrCancel first checks that a phone is bound;
 * BindPhoneCheckResult then sends the toggle, and NoticeToggleResult reports the new status to the
 * view. itemCount, keyword and refreshing are package-private, and this class only adds to
 * itemCount, so setting them before a load happens outside it.
 */
package com.bellaria.shanggame.shangegame.ui.newservice;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.CheckIsBindPhoneBean;
import com.bellaria.shanggame.shangegame.net.bean.WillOpenServiceBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public final class WillOpenServicePresenter extends BasePresenter<WillOpenServiceContract.View2> implements WillOpenServiceContract.Presenter {

    /**
     * Offset counted in inner entries, not in beans: a reply of two beans holding 3 and 4 entries
     * adds 7, so the next request sends n=7.
     */
    int itemCount;
    String keyword;
    boolean refreshing;
	
    @SuppressLint("CheckResult")
    public final void loadWillOpenServices() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("status", "2");
        param.put("n", itemCount + "");
        // Page size is fixed at ten rows here rather than taken from a constant.
        param.put("r", "10");
        param.put("token", UserUtils.getToken());
        param.put("keyword", keyword);
        RetrofitManager.create(ApiService.class).getNewServerBean(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<WillOpenServiceBean>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<WillOpenServiceBean>> listBaseResult) {
                        // The base consumer sees every result before the code check.
                        super.accept(listBaseResult);
                        if (listBaseResult.getCode() == 200) {
                            int mode = refreshing ? 1 : 3;
                            List<WillOpenServiceBean> list = listBaseResult.getData();
                            // the next request continues after the entries loaded so far
                            for (WillOpenServiceBean willOpenServiceBean : list) {
                                itemCount += willOpenServiceBean.getList().size();
                            }
                            mView.showWillOpenServices(list, mode);
                        } else if (!refreshing) {
                            // Other codes mark the load-more as failed; itemCount has not grown, so
                            // a retry asks for the same entries.
                            mView.showWillOpenServices(null, 4);
                        }
                        // Runs for every code, so a non-200 reply still clears the indicator.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the message is read but not used. The loading indicator is
                        // cleared and a failed load-more is marked as failed.
                        String message = throwable.getMessage();
						mView.hideLoading();
                        if (!refreshing) {
                            mView.showWillOpenServices(null, 4);
                        }
                    }
                });
    }

    /**
     * Checks the bound phone first; BindPhoneCheckResult then toggles the reminder of the
     * server.
     */
    @SuppressLint("CheckResult")
    public final void requestServiceNoticeOrCancel(String serviceId, String status, OpenServiceSearchFragment.ServiceAdapter.SearchServiceItem item, int position) {
        // Only the token is added; serviceId, status, item and position travel on in
        // BindPhoneCheckResult.
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class).checkBindPhone(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BindPhoneCheckResult(this, mView, item, serviceId, status, position),
                        new BindPhoneCheckError(this));
    }

    /**
     * Second stage of the toggle: it holds the request arguments across the phone check so the
     * notice request can be built once the check answers.
     */
    static final class BindPhoneCheckResult extends BConsumer<BaseResult<CheckIsBindPhoneBean>> {

        BindPhoneCheckResult(WillOpenServicePresenter presenter, BaseContract.BaseView mView, OpenServiceSearchFragment.ServiceAdapter.SearchServiceItem item, String serviceId, String status, int position) {
            super(mView);
            this.presenter = presenter;
            this.item = item;
            this.serviceId = serviceId;
            this.status = status;
            this.position = position;
        }

        @Override
        public final void accept(BaseResult<CheckIsBindPhoneBean> checkIsBindPhoneBeanBaseResult) {
            super.accept(checkIsBindPhoneBeanBaseResult);
            // A non-200 reply does nothing: no prompt and no toggle.
            if (checkIsBindPhoneBeanBaseResult.getCode() == 200) {
                int is_band_phone = checkIsBindPhoneBeanBaseResult.getData().getIs_band_phone();
                // A value of 1 means a phone is bound; any other value shows the bind prompt
                // instead of toggling.
                if (is_band_phone == 1) {
                    // toggles the notice state of the server
                    Map<String, String> param = NetDefaultParam.getDefaultParam();
                    // Sends the opposite of the current status: "1" becomes "0", and any other
                    // value, "0" included, becomes "1"; status must be non-null here.
                    param.put("status", status.equals("1") ? "0" : "1");
                    param.put("server_id", serviceId);
                    param.put("token", UserUtils.getToken());
                    RetrofitManager.create(ApiService.class).notice(param)
                            .compose(RxSchedulers.applySchedulers())
                            .compose(presenter.mView.bindToLife())
                            .subscribe(new NoticeToggleResult(presenter, presenter.mView, item, position, status),
                                    new NoticeToggleError(presenter));
                } else
                    presenter.mView.showBindPhoneTip();
            }
        }

        final WillOpenServicePresenter presenter;
        final OpenServiceSearchFragment.ServiceAdapter.SearchServiceItem item;
        final String serviceId;
        final String status;
        final int position;
    }

    /**
     * Error handler for the phone-binding check. It passes a fixed network-error text to ToastUtils.showLong and
     * ignores the throwable's message.
     */
    static final class BindPhoneCheckError implements Consumer<Throwable> {

        BindPhoneCheckError(WillOpenServicePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Throwable throwable) {
            String message = throwable.getMessage();
            com.blankj.utilcode.util.ToastUtils.showLong("网络异常");
        }

        final WillOpenServicePresenter presenter;
    }

    /**
     * Holds the status as it was before the toggle, not the one that was sent.
     */
    static final class NoticeToggleResult extends BConsumer<BaseResult> {

        NoticeToggleResult(WillOpenServicePresenter presenter, BaseContract.BaseView mView, OpenServiceSearchFragment.ServiceAdapter.SearchServiceItem item, int position, String status) {
            super(mView);
            this.presenter = presenter;
            this.item = item;
            this.position = position;
            this.status = status;
        }

        @Override
        public final void accept(BaseResult baseResult) {
            super.accept(baseResult);
            // For example, a current status of "1" sent "0", and on code 200 the view receives "0"
            // too; other codes leave the item as shown.
            if (baseResult.getCode() == 200)
                presenter.mView.updateServiceStatus(item, position, status.equals("1")?"0":"1");
        }

        final WillOpenServicePresenter presenter;
        final OpenServiceSearchFragment.ServiceAdapter.SearchServiceItem item;
        final int position;
        final String status;
    }

    static final class NoticeToggleError implements Consumer<Throwable> {

        NoticeToggleError(WillOpenServicePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Throwable throwable) {
            // Only the message is read; the view is not updated, so the item keeps the status it
            // shows.
            String message = throwable.getMessage();
        }

        final WillOpenServicePresenter presenter;
    }
}
