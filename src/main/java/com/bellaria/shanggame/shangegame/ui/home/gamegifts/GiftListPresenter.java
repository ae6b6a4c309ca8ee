/*
 * Loads one category's gift list page by page and forwards each outcome to the view.
 * refreshGiftList resets the page to 1 and sets the refresh flag, then calls loadGiftList.
 * loadGiftList builds the request from the default parameters, the token, the category id and the
 * page. The success callback turns the refresh flag, as it stands when the response arrives, into
 * load type 1 or 3. The failure callback shows a toast and reports load type 0 with isFailed true.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.ToastUtils;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.GiftListBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class GiftListPresenter extends BasePresenter<GiftListContract.GiftListViewContract>
        implements GiftListContract.GiftListPresenterContract {

    /**
     * Decides the load type in the success callback; within this class, only refreshGiftList
     * assigns it.
     */
    boolean refresh;
    /**
     * One-based page number, sent as the p parameter; it starts at 1.
     */
    int page = 1;

    /**
     * The category id is passed straight through, so callers must supply it on every refresh.
     */
    public final void refreshGiftList(String categoryId) {
        page = 1;
        refresh = true;
        loadGiftList(categoryId);
    }

    @SuppressLint("CheckResult")
    final void loadGiftList(String categoryId) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        // The category id goes under cid exactly as given by the caller.
        params.put("cid", categoryId);
        params.put("p", "" + page);
        RetrofitManager.create(ApiService.class)
                .getGiftList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<BaseResult<GiftListBean>>() {
                    @Override
                    public void accept(BaseResult<GiftListBean> result) {
                        mView.hideLoading();
                        // 1 for a refresh, 3 for a further page
                        int loadType = refresh ? 1 : 3;
                        mView.showGiftList(result, loadType, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.hideLoading();
                        ToastUtils.showShort("网络错误");
                        // A failure reports no result and load type 0; the view must rely on
                        // isFailed rather than the type.
                        mView.showGiftList(null, 0, true);
                    }
                });
    }
}
