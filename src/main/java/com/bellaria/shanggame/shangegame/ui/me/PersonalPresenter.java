/*
 * Loads three paged lists for a personal page: dynamics, played games and collected games, each
 * with its own page number and refresh flag. Each loader builds the default parameter map, adds an
 * identity value and the page as p, and sends its request. On code 200 it hands the list to the
 * view with type 1 after a refresh or 3 otherwise. loggedIn decides whether the identity comes
 * from UserUtils.getToken() or from account. The page, flag and identity fields are
 * package-visible and only read here; they start at page 1, false and null.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.CollectGameBean;
import com.bellaria.shanggame.shangegame.net.bean.Dynamyic;
import com.bellaria.shanggame.shangegame.ui.me.personal.PersonalContract;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

public final class PersonalPresenter extends BasePresenter<PersonalContract.PersonalListView> implements PersonalContract.ListPresenter {
    /**
     * Chooses type 1 over 3 for the dynamics list; nothing in this class assigns it, so it stays
     * false unless set from outside.
     */
    boolean dynamicRefresh;

    /**
     * Identity sent when loggedIn is false: under the account key for dynamics and under the token
     * key for the two game lists.
     */
    String account;
    boolean loggedIn;

    int dynamicPage = 1;

    @SuppressLint("CheckResult")
    public final void loadDynamicList() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        // A logged-in user is identified by the stored token even though the key is account.
        if (loggedIn){
            param.put("account", UserUtils.getToken());
        }else {
            param.put("account", account);
        }
        param.put("p", "" + dynamicPage);
        RetrofitManager.create(ApiService.class).getDynamyicList(param)
                .compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<Dynamyic>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<Dynamyic>> response) {
                        super.accept(response);
                        // Non-200 codes and request errors both leave the view untouched.
                        if (response.getCode() == 200) {
                            int typea = 3;
                            // Example: with dynamicRefresh true the view gets type 1, a refreshed
                            // list; with false it gets 3.
                            if (dynamicRefresh) {
                                typea = 1;
                            }
                            List<Dynamyic> data = response.getData();
                            mView.showDynamics(data, typea);
                        }
                    }
                }, t -> {
                    t.getMessage();
                });
    }


    boolean playedRefresh;
    int playedPage = 1;


    @SuppressLint("CheckResult")
    public final void loadPlayedGames() {
        Map<String, String> param = NetDefaultParam.getDefaultParam();
        if (loggedIn){
            param.put("token", UserUtils.getToken());
        }else {
            param.put("token", account);
        }
        param.put("p", "" + playedPage);
        RetrofitManager.create(ApiService.class).getPlayedGameList(param)
                .compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<List<CollectGameBean>>>(mView) {
                    @Override
                    public void accept(BaseResult<List<CollectGameBean>> response) {
                        super.accept(response);
                        if (response.getCode() == 200) {
                            int typea = 3;
                            if (playedRefresh) {
                                typea = 1;
                            }
                            List<CollectGameBean> data = response.getData();
                            mView.showCollectGames(data, typea);
                        }
                    }
                }, t -> {
                    t.getMessage();
                });
    }


    boolean collectRefresh;
    int collectPage = 1;


    @SuppressLint("CheckResult")
    public final void loadCollectGames() {

        Map<String, String> param = NetDefaultParam.getDefaultParam();
        // Unlike the other two loaders, this one subscribes with a plain lambda, so BConsumer's
        // accept does not run for this response.
        param.put("p", "" + collectPage);
        if (loggedIn){
            param.put("token", UserUtils.getToken());
        }else {
            param.put("token", account);
        }
        RetrofitManager.create(ApiService.class).getCollectGameList(param)
                .compose(RxSchedulers.applySchedulers()).compose(mView.bindToLife())
                .subscribe(t -> {
                    if (((BaseResult<List<CollectGameBean>>) t).getCode() == 200) {
                        int typea = 3;
                        if (collectRefresh) {
                            typea = 1;
                        }
                        List<CollectGameBean> data = ((BaseResult<List<CollectGameBean>>) t).getData();
                        // Collected games go to showRecommendGames, while the played list uses
                        // showCollectGames.
                        mView.showRecommendGames(data, typea);
                    }
                }, t -> {
                });
    }
}
