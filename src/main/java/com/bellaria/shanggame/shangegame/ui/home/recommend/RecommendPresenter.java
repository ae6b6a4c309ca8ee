/*
 * Loads pages of games from one of two endpoints and reports each outcome to the view as a load
 * type code. requestList starts a fresh load at page 1. For load more, the activity sets page and
 * isRefresh and then calls a loader directly. The two loaders differ only in the endpoint they
 * call. Both send page as "p", run through RxSchedulers and the view's bindToLife, hide the
 * loading indicator, and map the outcome to codes 1 to 4.
 */
package com.bellaria.shanggame.shangegame.ui.home.recommend;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.RecommendGameBean;
import com.bellaria.shanggame.shangegame.net.ApiService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class RecommendPresenter extends BasePresenter<RecommendContract.View> implements RecommendContract.Presenter {

    /**
     * Pages start at 1. requestList resets the page, and the activity increments it before each
     * load more; a load more that fails steps it back, so the retry asks for the same page.
     */
    int page;
    /**
     * 0 selects the recommended endpoint and any other value the hot one; the activity reads it
     * again for load more.
     */
    int listType;
    /**
     * True while the current request should replace the list, and false while it should append to
     * it; this flag chooses between codes 1/2 and 3/4.
     */
    boolean isRefresh;

    /**
     * For example, requestList(1) sets page to 1 and isRefresh to true, then calls loadHotList.
     */
    public final void requestList(int listType) {
        page = 1;
        isRefresh=true;
        this.listType=listType;
        if(listType==0){
            loadRecommendList();
        }else{
            loadHotList();
        }
    }

    /**
     * 推荐榜单
     */
    @SuppressLint("CheckResult")
    public final void loadRecommendList() {
        // Adds the page number, as a string, to the shared default request parameters.
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        param.put("p", page + "");
        RetrofitManager.create(ApiService.class)
                .getRecommendList(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe((Consumer<BaseResult<List<RecommendGameBean>>>) result -> {
                    // The indicator is hidden first on every path, so it stops whatever the
                    // outcome.
                    mView.hideLoading();
                    // A load more the server refuses fails like a lost one (4).
                    if(result.getCode()!=200&&!isRefresh){
                        page--;
                        mView.showGames(null,4);
                        return;
                    }
                    // 1: refresh, 3: load more
                    int loadType=isRefresh?1:3;
                    // Example: a load more on page 3 that returns code 200 sends its data with
                    // type 3.
                    mView.showGames(result.getData(),loadType);
                }, throwable -> {
                    mView.hideLoading();
                    // 2: refresh failed, 4: load more failed
                    if(!isRefresh){
                        // On a failed refresh, page stays at 1.
                        page--;
                    }
                    int loadType=isRefresh?2:4;
                    mView.showGames(null,loadType);
                });
    }

    /**
     * 热门游戏
     */
    @SuppressLint("CheckResult")
    public final void loadHotList(){
        // This handling mirrors loadRecommendList; only the endpoint called differs.
        Map<String,String> param= NetDefaultParam.getDefaultParam();
        param.put("p",page+"");
        RetrofitManager.create(ApiService.class)
                .getHotGameList(param)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe((Consumer<BaseResult<List<RecommendGameBean>>>) result -> {
                    mView.hideLoading();
                    // The same rule applies here: a non-200 code during load more steps page back
                    // and reports type 4.
                    if(result.getCode()!=200&&!isRefresh){
                        page--;
                        mView.showGames(null,4);
                        return;
                    }
                    int loadType=isRefresh?1:3;
                    mView.showGames(result.getData(),loadType);
                }, throwable -> {
                    mView.hideLoading();
                    if(!isRefresh){
                        // Stepping page back means the next load more asks for the same page
                        // again.
                        page--;
                    }
                    int loadType=isRefresh?2:4;
                    mView.showGames(null,loadType);
                });
    }
}
