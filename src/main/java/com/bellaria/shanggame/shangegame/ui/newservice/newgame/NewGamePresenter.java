/*
 * Drives the new-game list screen: refresh and loadMore set the inherited page counter and refresh
 * flag, then loadNewGames requests that page and passes the list to the view. Reserving a game
 * goes through orderClick, which first asks the server whether the user has a bound phone.
 * NoticeCheckConsumer and NoticeResultConsumer continue from there, sending the toggle and then
 * updating the clicked row. Every request is composed with the view's bindToLife before it is
 * subscribed.
 */
package com.bellaria.shanggame.shangegame.ui.newservice.newgame;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BaseExceptionConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter1;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.BaseResultConsumer;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.NewGameBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.CheckIsBindPhoneBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

public final class NewGamePresenter extends BasePresenter1<NewGameContract.NewGameView> implements NewGameContract.NewGamePresenterContract {
    private void loadNewGames() {
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserUtils.getToken());
        map.put("status", "1");
        // The page number is sent as a string, for example "2" after one loadMore. Status "1" is
        // sent on every list request, the same as in the search presenter.
        map.put("p", "" + mPage);

        RetrofitManager.create(ApiService.class).getNewGameBean(map)
                .compose(RxSchedulers.<BaseResult<List<NewGameBean>>>applySchedulers())
                .compose(mView.<BaseResult<List<NewGameBean>>>bindToLife())
                .subscribe(new BaseResultConsumer<NewGameContract.NewGameView, List<NewGameBean>>(mView) {
                    @Override
                    public void onSuccess(List<NewGameBean> data) {
                        mView.showList(data, getLoadType());
                    }

                    @Override
                    public void onError(String msg) {

                    }
                }, new BaseExceptionConsumer(mView));
    }



    /**
     * Checks the bound phone first; NoticeCheckConsumer then toggles the reservation of the game.
     */
    @SuppressLint("CheckResult")
    public void orderClick(NewGameFragment.NewGameAdapter adapter, String id, int status, int position) {
        // Only the token is sent here. The game's id, status and position travel inside
        // NoticeCheckConsumer and are used once the check answers.
        Map<String, String> map = NetDefaultParam.getDefaultParam();
        map.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class).checkBindPhone(map)
                .compose(RxSchedulers.<BaseResult<CheckIsBindPhoneBean>>applySchedulers())
                .compose(mView.<BaseResult<CheckIsBindPhoneBean>>bindToLife())
                .subscribe(new NoticeCheckConsumer(this, mView, adapter, id, status, position), new NetworkErrorConsumer(this));
    }

    @Override
    public void refresh() {
        // Refresh always restarts at page 1 and shows the loading indicator before the request
        // goes out.
        mPage = 1;
        mIsRefresh = true;
        mView.showLoading();
        loadNewGames();
    }

    @Override
    public void loadMore() {
        // Load more advances the page before loading, for example from 2 to 3. It clears the
        // refresh flag and does not show the loading indicator.
        mPage++;
        mIsRefresh = false;
        loadNewGames();
    }
}
