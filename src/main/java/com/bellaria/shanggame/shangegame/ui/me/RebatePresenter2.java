/*
 * Drives the rebate screen's lists: a first load fetches the installed list together with page 1
 * of the uninstalled list, later uninstalled pages are fetched one at a time, and history is paged
 * on its own. Uninstalled pages are handled by UninstalledRebateConsumer and
 * UninstalledRebateErrorConsumer, which read installRefresh and step installPage back through this
 * presenter's package-visible fields. History keeps its own page and refresh flag, which
 * reloadHistory resets before it calls loadHistory. Each request adds the token from UserUtils,
 * and each paged one also adds p for the page and r for AppConstants.PAGE_SIZE.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.LoginOut;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.RebateHistoryBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateInstallBean;
import com.bellaria.shanggame.shangegame.net.bean.RebateunInstallBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public final class RebatePresenter2 extends BasePresenter<RebateContract2.RebateContractView> implements RebateContract2.RebateContractPresenter {
    /**
     * Set true by loadInstalledRebates and never cleared in this class; UninstalledRebateConsumer
     * reads it to choose type 1 or 3.
     */
    boolean installRefresh;
    boolean historyRefresh;
    /**
     * Page of the uninstalled list, reset to 1 by loadInstalledRebates and stepped back by the two
     * consumers after a failure.
     */
    int installPage = 1;
    int historyPage = 1;

    public final void loadInstalledRebates() {
        // Resetting first makes the zipped uninstalled request ask for page 1 and marks later
        // results as a refresh.
        installPage = 1;
        installRefresh = true;
        mView.showLoading();
        Map param1 = NetDefaultParam.getDefaultParam();
        param1.put("token", com.bellaria.shanggame.shangegame.utils.UserUtils.getToken());
        Observable<BaseResult<List<RebateInstallBean>>> installedB = RetrofitManager.create(ApiService.class).getRebateInstallList(param1);
        Map param2 = NetDefaultParam.getDefaultParam();
        param2.put("token", com.bellaria.shanggame.shangegame.utils.UserUtils.getToken());
        param2.put("p", "" + installPage);
        param2.put("r", AppConstants.PAGE_SIZE + "");
        Observable<BaseResult<List<RebateunInstallBean>>> uninstallB = RetrofitManager.create(ApiService.class).getRebateUnInstall(param2);

        // both results are delivered together: "key1" installed, "key2" uninstalled
        Observable<Map<String, Object>> mergedObservable = Observable.zip(installedB, uninstallB, (result1, result2) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("key1", result1);
            map.put("key2", result2);
            return map;
        });
        // zip emits only once both requests have answered; if either fails, only the error handler
        // runs and no list is shown.
        mergedObservable.compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife())
                .subscribe(map -> {
                    BaseResult<List<RebateInstallBean>> result1 = (BaseResult<List<RebateInstallBean>>) map.get("key1");
                    BaseResult<List<RebateunInstallBean>> result2 = (BaseResult<List<RebateunInstallBean>>) map.get("key2");
                    // Only the installed result's code is checked. 1032 shows its message and goes
                    // to login, 200 shows both lists, and any other code just ends loading; the
                    // uninstalled data is passed on whatever its own code.
                    if (result1.getCode() == 1032) {
                        mView.showFailed(result1.getMsg().toString());
                        mView.toBaseLogin(new LoginOut());
                    } else if (result1.getCode() == 200) {
                        mView.showRebates(result1.getData(), result2.getData());
                    }
                    mView.hideLoading();
                }, t -> {
                    t.getMessage();
                    mView.hideLoading();
                });
    }


    /**
     * The next page of the uninstalled list, at installPage; installRefresh picks replace or append.
     */
    @SuppressLint("CheckResult")
    public final void loadUninstalledRebates() {
        // installPage is not advanced here, so it must already hold the wanted page; the consumers
        // only step it back by one after a failure.
        Map param = NetDefaultParam.getDefaultParam();
        param.put("token", com.bellaria.shanggame.shangegame.utils.UserUtils.getToken());
        param.put("p", "" + installPage);
        param.put("r", AppConstants.PAGE_SIZE + "");
        RetrofitManager.create(ApiService.class).getRebateUnInstall(param)
                .compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife())
                .subscribe(new UninstalledRebateConsumer(this, mView), new UninstalledRebateErrorConsumer(this));
    }

    public final void reloadHistory() {
        // With page 1 and the refresh flag set, a failure reports type 2 and keeps the page
        // instead of stepping it back.
        historyPage = 1;
        historyRefresh = true;
        mView.showLoading();
        loadHistory();
    }

    @SuppressLint("CheckResult")
    public final void loadHistory() {
        Map param = NetDefaultParam.getDefaultParam();
        param.put("token", com.bellaria.shanggame.shangegame.utils.UserUtils.getToken());
        param.put("r", AppConstants.PAGE_SIZE + "");
        param.put("p", "" + historyPage);
        RetrofitManager.create(ApiService.class).getRebateHistory(param)
                .compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<RebateHistoryBean>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<RebateHistoryBean>> response) {
                        super.accept(response);
                        // Example: with historyRefresh false and historyPage 3, a non-200 code
                        // leaves historyPage at 2 and shows type 4; on a refresh the page stays 1
                        // and type 2 is shown.
                        if (response.getCode() == 200) {
                            int typea = 3;
                            if (historyRefresh) {
                                typea = 1;
                            }
                            List<RebateHistoryBean> data = response.getData();
                            mView.showHistory(response.getData(), typea);
                        } else {
                            // A failed next page steps the page back and offers it again.
                            if (!historyRefresh) {
                                historyPage--;
                            }
                            mView.showHistory(null, historyRefresh ? 2 : 4);
                        }
                        mView.hideLoading();
                    }
                }, t -> {
                    mView.hideLoading();
                    if (!historyRefresh) {
                        historyPage--;
                    }
                    mView.showHistory(null, historyRefresh ? 2 : 4);
                });
    }
}
