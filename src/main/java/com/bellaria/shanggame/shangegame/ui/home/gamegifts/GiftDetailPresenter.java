/*
 * Presenter for the gift detail screen that sends four requests to the API service: a gift's
 * detail, the gift game list, taking a gift, and loading share content. Each method shows the
 * loading indicator and builds the default parameter map plus the user token. It then passes the
 * request through RxSchedulers.applySchedulers and the view's bindToLife transformers. Every
 * success and error path hides loading before reporting. The first two methods inline their
 * handlers, while taking a gift and sharing hand results to separate consumer classes that call
 * back into this presenter's view.
 */
package com.bellaria.shanggame.shangegame.ui.home.gamegifts;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.GiftDetailBean;
import com.bellaria.shanggame.shangegame.bean.GiftGameListBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

public final class GiftDetailPresenter extends BasePresenter<GiftDetailContract.GiftDetailViewContract> implements GiftDetailContract.GiftDetailPresenterContract {


    @SuppressLint("CheckResult")
    @Override
    public void loadGiftDetail(String id) {
        mView.showLoading();
        // The gift id is sent here as giftbag_id, while takeGift sends its id as gift_id.
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("giftbag_id", id);
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getGiftDetail(
                        params
                )
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        result -> {
                            mView.hideLoading();
                            // The data is cast to GiftDetailBean without checking the response
                            // code, so a non-success reply still reaches showGiftDetail with
                            // whatever data it carries.
                            mView.showGiftDetail((GiftDetailBean) result.getData());
                        },
                        throwable -> {
                            mView.hideLoading();
                            // Failures only show a toast; the view gets no callback and keeps what
                            // it last displayed.
                            com.blankj.utilcode.util.ToastUtils.showShort("获取数据异常");
                        }
                );

    }

    @SuppressLint("CheckResult")
    @Override
    public void loadGameGiftDetail() {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // No id is sent, only the default parameters and the token.
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getGiftDetailGame(
                        params
                )
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(
                        result -> {
                            mView.hideLoading();
                            // The same unchecked cast as the detail call, here to
                            // GiftGameListBean.
                            mView.showGiftGames((GiftGameListBean) result.getData());
                        },
                        throwable -> {
                            mView.hideLoading();
                            com.blankj.utilcode.util.ToastUtils.showShort("获取数据异常");
                        }
                );
    }

    /**
     * Takes the gift for the logged-in user; the result goes to the view through TakeGiftConsumer.
     */
    @SuppressLint("CheckResult")
    public void takeGift(String id) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        // The presenter is handed to both consumers so they can reach its view. The success
        // consumer forwards the whole result, and the error consumer sends a null result with the
        // error flag set.
        params.put("gift_id", id);
        RetrofitManager.create(ApiService.class)
                .takeGameGifts(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new TakeGiftConsumer(this), new TakeGiftErrorConsumer(this));
    }

    /**
     * Loads what a share of this gift sends (share type "3" is a gift).
     */
    @SuppressLint("CheckResult")
    public void loadShare(String id) {
        mView.showLoading();
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("type", "3");
        params.put("id", id);
        // Only a reply with code 200 reaches showShare; failures go to ShareErrorConsumer.
        RetrofitManager.create(ApiService.class)
                .getShare(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new ShareConsumer(this), new ShareErrorConsumer(this));
    }
}
