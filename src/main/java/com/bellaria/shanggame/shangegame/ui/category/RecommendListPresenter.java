/*
 * Loads category recommendations a page at a time, using the same paging scheme as the game list
 * but with no type or sort. reload resets to page one and shows the spinner, while callers step
 * page and clear isRefresh to get more. Success passes the list with action 1 or 3. A failed next
 * page rolls page back and sends action 4 with a null list.
 */
package com.bellaria.shanggame.shangegame.ui.category;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.PhoneUtils;
import com.bellaria.shanggame.shangegame.AppConstants;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.CategoryRecommendBean;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class RecommendListPresenter extends BasePresenter<RecommendContract.RecommendView>
        implements RecommendContract.RecommendPresenter {
    private String version = "1";
    /**
     * The caller increments this before a load-more, and it is restored by one when that page
     * fails.
     */
    int page = 1;
    boolean isRefresh;

    @SuppressLint({"CheckResult", "MissingPermission"})
    public final void loadRecommends() {
        // Besides the defaults, the request carries version 1, p as the page, r as the page size
        // and pkey from the device id.
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("version", "1");
        map.put("p", "" + page);
        map.put("r", AppConstants.PAGE_SIZE + "");
        map.put("pkey", PhoneUtils.getDeviceId());

        RetrofitManager.create(ApiService.class)
                .getCategoryRecommend(map)
                .compose(RxSchedulers.<BaseResult<List<CategoryRecommendBean>>>applySchedulers())
                .compose(mView.<BaseResult<List<CategoryRecommendBean>>>bindToLife())
                .subscribe(new Consumer<BaseResult<List<CategoryRecommendBean>>>() {
                    @Override
                    public void accept(BaseResult<List<CategoryRecommendBean>> result) throws Exception {
                        // Non-200 responses step back a failed next page and mark its load-more
                        // as failed; the loading indicator stops either way.
                        if (result.getCode() == 200) {
                            int action = isRefresh ? 1 : 3;
                            List<CategoryRecommendBean> list = result.getData();
                            mView.showRecommends(list, action);
                        } else if (!isRefresh) {
                            page--;
                            mView.showRecommends(null, 4);
                        }
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Here the spinner stops before the failure message is shown, and a failed
                        // refresh leaves page at 1 without calling showRecommends.
                        mView.hideLoading();
                        mView.showFailed(throwable.getMessage());
                        if (!isRefresh) {
                            page--;
                            mView.showRecommends(null, 4);
                        }
                    }
                });
    }

    /**
     * For example, after pages 1 to 3 were loaded, this sets page back to 1 and isRefresh to true,
     * so the answer arrives as action 1.
     */
    public final void reload() {
        page = 1;
        isRefresh = true;
        mView.showLoading();
        loadRecommends();
    }

}
