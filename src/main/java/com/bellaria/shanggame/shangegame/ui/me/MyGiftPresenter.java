/*
 * Pages the user's gifts: refresh sets page 1 and the refreshing flag, then loadGifts sends the
 * token, page size and page and hands the reply to the view. An empty first page goes to showEmpty
 * instead of the list, and a failed load-more lowers the page again.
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
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.MyGifBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public final class MyGiftPresenter extends BasePresenter<MyGiftContract.View2> implements MyGiftContract.Presenter {
    /**
     * Page sent as p; refresh sets it to 1, and a failed non-refresh load lowers it by one.
     */
    @SuppressLint("CheckResult")
    int page = 1;
    /**
     * Starts false; refresh sets it to true, and no code in this class sets it to false.
     */
    boolean refreshing;

   public final void refresh() {
        page = 1;
        refreshing = true;
        mView.showLoading();
        loadGifts();
    }
    @SuppressLint("CheckResult")
   public final void loadGifts() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        String token = UserUtils.getToken();
        UserUtils.getUserData();
        params.put("token", token);
        // r carries the page size and p the page number.
        params.put("r", AppConstants.PAGE_SIZE + "");
        params.put("p", page + "");
        RetrofitManager.create(ApiService.class)
                .getMyGiftList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<MyGifBean>>>(mView) {
                               @Override
                               public void accept(BaseResult<List<MyGifBean>> result) {
                                   // The base consumer sees every reply before the code is
                                   // checked.
                                   super.accept(result);
                                   if (result.getCode() == 200) {
                                       int type = refreshing ? 1 : 3;
                                       // Example: a refresh returning an empty list calls
                                       // showEmpty, while an empty list on a load-more goes to
                                       // showGifts as type 3.
                                       if (type == 1&&result.getData().size() == 0) {
                                           mView.showEmpty();
                                           mView.hideLoading();
                                       } else {
                                           List<MyGifBean> data = result.getData();
                                           mView.showGifts(data, type);
                                           mView.hideLoading();
                                       }
                                   } else if (!refreshing) {
                                       // Other codes step back a failed next page and mark the
                                       // load-more as failed.
                                       page--;
                                       mView.showGifts(null, 4);
                                   }
                                   // hideLoading runs for every reply, whatever the code, after
                                   // the branches above.
                                   mView.hideLoading();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.getMessage();
                                // Errors hide loading and leave the list as it was; a failed
                                // next page is stepped back and the load-more marked as failed.
                                mView.hideLoading();
                                // A failed refresh only hides loading, with no type 2 sent to the
                                // view.
                                if (!refreshing) {
                                    page--;
                                    mView.showGifts(null, 4);
                                }
                            }
                        });
    }
}
