/*
 * Loads invite records page by page for an InviteHistoryView. page and refreshing are the state it
 * shares with InviteHistoryConsumer and InviteHistoryErrorConsumer, which read them only when the
 * reply or error arrives. refresh therefore sets them before it calls loadInviteHistory. The
 * consumers, not this class, step page back after a failed next page.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

public final class InviteHistoryPresenter extends BasePresenter<InviteHistoryContract.InviteHistoryView>implements InviteHistoryContract.InviteHistoryPresenterContract{
    int page=1;
    boolean refreshing;

    // 查看邀请记录, page "p"
    @SuppressLint("CheckResult")
    public final void loadInviteHistory() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        // Concatenating with an empty string turns the int into its decimal text, so page 2 is
        // sent as "2".
        params.put("p", page + "");
        RetrofitManager.create(ApiService.class)
                .getMyInviteHistory(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new InviteHistoryConsumer(this, mView), new InviteHistoryErrorConsumer(this));
    }

    /**
     * Back to page 1, replacing the list.
     */
    public final void refresh() {
        page = 1;
        refreshing = true;
        mView.showLoading();
        loadInviteHistory();
    }
}
