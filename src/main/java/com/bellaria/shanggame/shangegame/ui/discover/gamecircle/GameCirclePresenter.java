/*
 * Loads pages of game-circle posts and sends likes for GameCircleFragment through Retrofit and
 * RxJava. refresh and loadMore set page and isRefresh and then call requestList. Each response or
 * error is passed to the view with a loadType code: 1 or 2 for a refresh, 3 or 4 for a next page,
 * the even code meaning failure. Each request is bound to the view's lifecycle through bindToLife.
 */
package com.bellaria.shanggame.shangegame.ui.discover.gamecircle;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.ArrayList;
import java.util.Map;

public final class GameCirclePresenter extends BasePresenter<GameCircleContract.CatalogView> implements GameCircleContract.Presenter {

    /**
     * One-based page number sent as "p"; both GameCircleFragment and the error path below
     * decrement it when a next page fails.
     */
    int page = 1;
    /**
     * Read when the response arrives to choose the loadType code.
     */
    boolean isRefresh = false;


    /**
     * 刷新数据
     */
    public void refresh() {
        page = 1;
        isRefresh = true;
        requestList();
    }

    /**
     * 加载下一页
     */
    public void loadMore() {
        // Advances before the request; if the request fails, the page is stepped back.
        page++;
        isRefresh = false;
        requestList();
    }


    @SuppressLint("CheckResult")
    void requestList() {
        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserUtils.getToken());
        // Token and page are added to the shared default parameters for each request.
        defaultParam.put("p", page + "");

        RetrofitManager.create(ApiService.class)
                .getCircleList(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(baseResult -> {
                    mView.hideLoading();

                    // For a response, 1 means refresh and 3 means next page, whatever the server
                    // code; the fragment checks for 200.
                    mView.onListLoaded(baseResult.getCode(),
                            baseResult.getMsg(),
                            isRefresh ? 1 : 3,
                            baseResult.getData());
                }, throwable -> {
                    mView.hideLoading();
                    // Only a next page is stepped back, so a later loadMore asks for the same page
                    // again.
                    if (!isRefresh) page--;
                    // 88 marks a network or parsing error with an empty list, so the fragment
                    // shows the message and ends the load state.
                    mView.onListLoaded(88,
                            "获取列表数据失败",
                            isRefresh ? 2 : 4,
                            new ArrayList<>());
                });

    }

    /**
     * 给帖子点赞
     */
    @SuppressLint("CheckResult")
    void priseInvitation(String id, int position) {
        // The spinner is hidden in both the success and the error callback.
        mView.showLoading();

        Map<String, String> defaultParam = NetDefaultParam.getDefaultParam();
        defaultParam.put("token", UserUtils.getToken());
        defaultParam.put("post_id", id);

        RetrofitManager.create(ApiService.class)
                .priseInvitation(defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(baseResult -> {
                    mView.hideLoading();
                    mView.onLikeResult(baseResult.getCode(), baseResult.getMsg(), position);
                }, throwable -> {
                    mView.hideLoading();
                    // Failure passes the same position back so the fragment can report it for that
                    // row.
                    mView.onLikeResult(88, "点赞失败", position);
                });
    }
}
