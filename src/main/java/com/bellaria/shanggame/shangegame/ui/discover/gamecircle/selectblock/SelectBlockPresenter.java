/*
 * Fetches the block catalog and searches it in pages of 20, with a separate page counter for each
 * so the two listings page independently. Each request adds p and r to the default parameters,
 * runs through applySchedulers and the view's bindToLife, and ends in onCatalogLoaded or
 * onSearchResult. After a failed later page, the view steps pageIndex or searchPage back.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle.selectblock;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.InvitationCatalogBean;
import com.bellaria.shanggame.shangegame.net.ApiService;

import java.util.List;
import java.util.Map;

public final class SelectBlockPresenter extends BasePresenter<SelectBlockContract.SelectBlockViewContract> implements SelectBlockContract.SelectBlockPresenterContract {
    /**
     * 1-based page of the unfiltered catalog; the activity sets it to 1 before the first load.
     */
    int pageIndex;
    /**
     * Selects the first-page states (1, 2) or the later-page states (3, 4) in the catalog
     * callbacks; loadMoreCatalog clears it.
     */
    boolean isRefresh;

    /**
     * Remembered by searchCatalog so that later search pages query the same name.
     */
    String keyword;
    int searchPage;

    @SuppressLint("CheckResult")
    public void loadCatalog(){
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // p is the page number and r the page size, both sent as strings; page 3 is sent as "3".
        String p = "" + pageIndex;
        params.put("p", p);
        String r = "20";
        params.put("r", r);
        RetrofitManager.create(ApiService.class)
                .getInvitationCatalog(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(result -> {
                    mView.hideLoading();
                    mView.onCatalogLoaded(result.getCode(), result.getMsg(), (List<InvitationCatalogBean>) result.getData(),
                            isRefresh ? 1 : 3);
                }, throwable -> {
                    mView.hideLoading();
                    // Network errors report code 88, so the view takes its non-200 branch.
                    mView.onCatalogLoaded(88, "获取错误", null, isRefresh ? 2 : 4);
                });
    }

    public void loadMoreCatalog() {
        // Advances before the request; the view steps it back when the page fails, so the next
        // load-more asks for the same page again.
        pageIndex++;
        isRefresh = false;
        loadCatalog();
    }

    @SuppressLint("CheckResult")
    public void searchCatalog(String keyword) {
        this.keyword = keyword;
        // A new search always starts again from page 1.
        searchPage = 1;

        mView.showLoading();

        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("name", keyword);
        String p = "" + searchPage;
        params.put("p", p);
        String r = "20";
        params.put("r", r);
        RetrofitManager.create(ApiService.class)
                .searchInvitationCatalog(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(result -> {
                    mView.hideLoading();
                    mView.onSearchResult(result.getCode(), result.getMsg(), (List<InvitationCatalogBean>) result.getData(), 1);
                }, throwable -> {
                    mView.hideLoading();
                    mView.onSearchResult(88, "搜索失败，请重试", null, 2);
                });
    }

    public void loadMoreSearchCatalog() {
        // After a search on page 1, this requests page 2; the reply is handled by the two consumer
        // classes instead of lambdas.
        searchPage++;
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("name", keyword);
        String p = "" + searchPage;
        params.put("p", p);
        String r = "20";
        params.put("r", r);
        RetrofitManager.create(ApiService.class)
                .searchInvitationCatalog(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new SelectBlockLoadMoreConsumer(this), new SelectBlockLoadMoreErrorConsumer(this));
    }
}
