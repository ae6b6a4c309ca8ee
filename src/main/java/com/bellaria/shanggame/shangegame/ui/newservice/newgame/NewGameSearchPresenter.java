/*
 * Runs the new-game keyword search: restartSearch resets paging and calls searchGames, which sends
 * the current page and keyword and reports the results to the View2 with a load state. The page,
 * keyword and refresh flag are plain fields shared by the request and its callbacks, so the
 * callbacks read their values when the response arrives, not when the request was sent.
 * orderSearchClick starts the same bind-phone check and reservation toggle as the list screen,
 * through SearchCheckConsumer and SearchNoticeConsumer.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.NewGameBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.CheckIsBindPhoneBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class NewGameSearchPresenter extends BasePresenter<NewGameContract2.View2> implements NewGameContract2.Presenter {
    /**
     * The page sent by the next search; it starts at 1 and restartSearch resets it to 1.
     */
    int page = 1;
    /**
     * Search text sent with every search request; nothing in this class assigns it.
     */
    String keyword;
    boolean isRefresh;

    public void searchGames() {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserUtils.getToken());
        map.put("status", "1");
        map.put("p", "" + page);
        map.put("keyword", keyword);
        RetrofitManager.create(ApiService.class).getNewGameBean(map).compose(RxSchedulers.<BaseResult<List<NewGameBean>>>applySchedulers())
                .compose(this.mView.<BaseResult<List<NewGameBean>>>bindToLife())
                .subscribe(new BConsumer<BaseResult<List<NewGameBean>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<NewGameBean>> data) {
                        super.accept(data);
                        // Only code 200 delivers games to the view. Any other code still reaches
                        // hideLoading below, so the indicator is hidden in both cases.
                        if (data.getCode() == 200) {
                            // 1 = refresh, 3 = load more
                            int state = isRefresh ? 1 : 3;
                            mView.showGames(data.getData(), state);
                        }
                        mView.hideLoading();
                    }
                }, new Consumer() {
                    // On a failed search the loading indicator is hidden and a load-more page is
                    // stepped back so it can be requested again.
                    @Override
                    public void accept(Object obj) {
                        // For example, a failed request for page 3 leaves page at 2, while a
                        // failed refresh keeps page at 1.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Checks the bound phone first; SearchCheckConsumer then toggles the reservation of the game.
     */
    public void orderSearchClick(NewGameSearchFragment.NewGameSearchAdapter adapter, String id, int status, int position) {
        // Only the token is sent. The row's id, status and position are carried by
        // SearchCheckConsumer for use after the check.
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class).checkBindPhone(map).compose(RxSchedulers.<BaseResult<CheckIsBindPhoneBean>>applySchedulers())
                .compose(this.mView.<BaseResult<CheckIsBindPhoneBean>>bindToLife())
                .subscribe(new SearchCheckConsumer(this, mView, adapter, id, status, position), new SearchNetworkErrorConsumer(this));
    }

    public void restartSearch() {
        // Resetting the page and setting the flag before searchGames makes a successful response
        // report state 1 with the first page.
        page = 1;
        isRefresh = true;
        mView.showLoading();
        searchGames();
    }
}
