/*
 * Loads one category's game list a page at a time and reports to the view. The page, isRefresh,
 * sort and typeId fields are package-level, so the fragment sets them before calling reload or
 * loadGames. reload starts a fresh page one. For the next page, the caller increments page and
 * clears isRefresh itself.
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
import com.bellaria.shanggame.shangegame.net.bean.CategoryGameBean;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class GameListPresenter extends BasePresenter<GameListContract.GameView>
        implements GameListContract.GamePresenter {
    int page = 1;
    /**
     * True for a page-one reload. It picks action 1 over 3 on success and decides whether a
     * failure rolls page back.
     */
    boolean isRefresh;
    String sort = "default";
    String typeId = "";


    @SuppressLint({"CheckResult", "MissingPermission"})
    public final void loadGames() {

        // Besides the defaults, the request sends type_id, an empty account, version 1, the sort
        // key, p for the page, r for the page size and pkey from the device id.
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("type_id", typeId);
        map.put("account", "");
        map.put("version", "1");
        map.put("sort", sort);
        map.put("p", "" + page);
        // r 每页数量
        map.put("r", AppConstants.PAGE_SIZE + "");
        map.put("pkey", PhoneUtils.getDeviceId());

        RetrofitManager.create(ApiService.class)
                .getGameList(map)
                .compose(RxSchedulers.<BaseResult<CategoryGameBean>>applySchedulers())
                .compose(mView.<BaseResult<CategoryGameBean>>bindToLife())
                .subscribe(new Consumer<BaseResult<CategoryGameBean>>() {
                    @Override
                    public void accept(BaseResult<CategoryGameBean> result) throws Exception {
                        // Only code 200 reaches the view with data; another code steps back a
                        // failed next page and marks its load-more as failed. The loading
                        // indicator clears either way, so failures don't spin forever.
                        if (result.getCode() == 200) {
                            int action = isRefresh ? 1 : 3;
                            CategoryGameBean categoryGameBean = result.getData();
                            mView.showGames(categoryGameBean, action);
                        } else if (!isRefresh) {
                            page--;
                            mView.showGames(null, 4);
                        }
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed reload only reports the message and stops the spinner; page
                        // stays at 1 and showGames is not called.
                        mView.showFailed(throwable.getMessage());
                        mView.hideLoading();
                        if (!isRefresh) {
                            page--;
                            mView.showGames(null, 4);
                        }
                    }
                });
    }

    /**
     * Resets paging before showing the spinner and loading, so a sort or category change always
     * starts from the first page.
     */
    public final void reload() {
        page = 1;
        isRefresh = true;
        mView.showLoading();
        loadGames();
    }

}
