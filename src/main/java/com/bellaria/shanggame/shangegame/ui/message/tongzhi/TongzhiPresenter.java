/*
 * Loads pages of notifications and sends read-state updates, reporting each result to a View2.
 * refresh and loadMore set page and refreshing, then share loadData. Each request carries the
 * default params plus the user's token. setAllRead shows a loading indicator and reports through
 * showMessage. markRead updates one row only when the reply code is 200 and ignores errors. Every
 * request is composed with bindToLife, so its callbacks follow the view's lifetime.
 */
package com.bellaria.shanggame.shangegame.ui.message.tongzhi;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

public final class TongzhiPresenter extends BasePresenter<TongzhiContract.View2> implements TongzhiContract.Presenter {

    /**
     * page starts at 1 on refresh and grows by one per load-more; a failed load-more steps it back.
     */
    int page ;
    /**
     * Read by loadData when it builds a request.
     */
    boolean refreshing;

    public void refresh(){
        page = 1;
        refreshing = true;
        loadData();
    }

    public void loadMore(){
        // The page advances before the request is sent, for example from 2 to 3.
        page ++;
        refreshing = false;
        loadData();
    }

    @SuppressLint("CheckResult")
    final void loadData() {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserUtils.getToken());
        // The page number is sent as the string parameter "p".
        map.put("p", page+"");
        final boolean isRefresh = refreshing;
        // result type: 1/3 = refresh/load-more success, 2/4 = refresh/load-more failure
        RetrofitManager.create(ApiService.class)
                .getTongzhiList(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(result -> {
                    mView.hideLoading();
                    // refreshing is captured when the request is sent, so each reply is reported
                    // with the type of its own request.
                    mView.showList(result.getCode(), result.getMsg(), result.getData(), isRefresh?1:3);
                }, throwable -> {
                    mView.hideLoading();
                    if (!isRefresh) {
                        // Only a failed load-more steps back, so page 3 returns to 2 and the next
                        // load-more retries 3. A refresh always restarts at 1 anyway.
                        page--;
                    }
                    // Code 88 is never 200, so the view toasts this message and gets a null list.
                    mView.showList(88, "获取通知列表失败", null, isRefresh?2:4);
                });
    }

    @SuppressLint("CheckResult")
    public void setAllRead() {
        mView.showLoading();
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .setAllRead(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(result -> {
                    mView.hideLoading();
                    // The server's code and message pass straight through, and showMessage
                    // refreshes the list on 200.
                    mView.showMessage(result.getCode(), result.getMsg());
                }, throwable -> {
                    mView.hideLoading();
                    mView.showMessage(88, "设置失败");
                });
    }

    /**
     * Runs without a loading indicator, so opening the detail screen is not held up by this call.
     */
    public void markRead(String read_id, int position){

        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserUtils.getToken());
        map.put("read_id", read_id);
        RetrofitManager.create(ApiService.class)
                .setNewsRead(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(result -> {
                    // The row keeps its unread tag on any other code and on a network error,
                    // because the error handler does nothing.
                    if (result.getCode() == 200) {
                        mView.markRead(position);
                    }
                }, throwable -> {
                });
    }
}
