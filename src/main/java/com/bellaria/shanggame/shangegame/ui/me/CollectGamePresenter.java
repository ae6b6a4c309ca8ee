/*
 * Pages two lists for the profile screen, the user's collected games and the games they have
 * played, using the same steps for each. A refresh or load-more call sets that list's page and
 * refreshing flag, then the load method sends the page with the user token and passes the reply to
 * the view with a type code. The two lists keep their own page and flag, so one can refresh while
 * the other pages on. A failed load-more moves its page back by one so the same page is asked for
 * again.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.CollectGameBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public final class CollectGamePresenter extends BasePresenter<CollectGameContract.View2> implements CollectGameContract.Presenter {
    /**
     * Page number sent as p for the collected list; it starts at 1, is reset to 1 by a refresh and
     * raised by each load-more.
     */
    int collectPage = 1;
    /**
     * True after refreshCollectGames and false after loadMoreCollectGames; the reply handlers read
     * it when the reply arrives to pick type 1 or 3, or 2 or 4 on failure.
     */
    boolean collectRefreshing;
    /**
     * Page and flag for the played list, kept apart from the collected ones and used the same way.
     */
    int playedPage = 1;
    boolean playedRefreshing;

    /**
     * Sends the current collectPage without changing it, so callers set the page and flag first;
     * called directly with the starting values, it asks for page 1 and reports type 3.
     */
    @SuppressLint("CheckResult")
   public final void loadCollectGames() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("p", collectPage + "");
        RetrofitManager.create(ApiService.class)
                .getCollectGameList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object response) {
                                   // The reply arrives as Object and is cast to the list result;
                                   // the data list goes to the view unchanged, even when empty.
                                   BaseResult<List<CollectGameBean>> result = (BaseResult<List<CollectGameBean>>) response;
                                   if (result.getCode() == 200) {
                                       int type = collectRefreshing ? 1 : 3;
                                       List<CollectGameBean> collectGameBeans = result.getData();
                                       mView.showCollectGames(collectGameBeans, type);
                                   } else {
                                       // Other codes show the server message as a failure, step
                                       // back a failed next page and end the refresh or mark the
                                       // load-more as failed.
                                       mView.showFailed(result.getMsg().toString());
                                       if (!collectRefreshing) {
                                           // Example: a load-more raises page 2 to 3; if page 3
                                           // fails it falls back to 2, and the next load-more asks
                                           // for 3 again. A failed refresh keeps page 1.
                                           collectPage--;
                                       }
                                       mView.showCollectGames(null, collectRefreshing ? 2 : 4);
                                   }
                               }
                           },
                        new Consumer<Object>() {
                            @Override
                            public void accept(Object throwable) {
                                ((Throwable) throwable).getMessage();
                                // Network errors show a fixed failure text for the collected list,
                                // step back a failed next page and end the refresh or mark the
                                // load-more as failed.
                                mView.showFailed("网络异常");
                                if (!collectRefreshing) {
                                    collectPage--;
                                }
                                mView.showCollectGames(null, collectRefreshing ? 2 : 4);
                            }
                        });
    }

    /**
     * Same steps as loadCollectGames, with playedPage, playedRefreshing and getPlayedGameList, and
     * replies go to showPlayedGames.
     */
    @SuppressLint("CheckResult")
   public final void loadPlayedGames() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("p", playedPage + "");
        RetrofitManager.create(ApiService.class)
                .getPlayedGameList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object response) {
                                   BaseResult<List<CollectGameBean>> result = (BaseResult<List<CollectGameBean>>) response;
                                   if (result.getCode() == 200) {
                                       int type = playedRefreshing ? 1 : 3;
                                       List<CollectGameBean> collectGameBeans = result.getData();
                                       mView.showPlayedGames(collectGameBeans, type);
                                   } else {
                                       mView.showFailed(result.getMsg().toString());
                                       if (!playedRefreshing) {
                                           playedPage--;
                                       }
                                       mView.showPlayedGames(null, playedRefreshing ? 2 : 4);
                                   }
                               }
                           },
                        new Consumer<Object>() {
                            // Errors on the played list show the same fixed failure text and are
                            // handled like those of the collected list.
                            @Override
                            public void accept(Object throwable) {
                                ((Throwable) throwable).getMessage();
                                mView.showFailed("网络异常");
                                if (!playedRefreshing) {
                                    playedPage--;
                                }
                                mView.showPlayedGames(null, playedRefreshing ? 2 : 4);
                            }
                        });
    }

    @SuppressLint("CheckResult")

    public final void refreshCollectGames() {
        // Page and flag are set before loadCollectGames reads them; otherwise the reply would be
        // handled as a load-more.
        collectPage = 1;
        collectRefreshing = true;
        mView.showLoading();
        loadCollectGames();
    }

    /**
     * Same reset for the played list; the collected list's state is untouched.
     */
    public final void refreshPlayedGames() {
        playedPage = 1;
        playedRefreshing = true;
        mView.showLoading();
        loadPlayedGames();
    }

    /**
     * The next page of the collected list, appended.
     */
    public final void loadMoreCollectGames() {
        // The page is raised before the request and the flag cleared, so the reply is appended as
        // type 3, or on failure the page is lowered again.
        collectPage++;
        collectRefreshing = false;
        loadCollectGames();
    }

    /**
     * The next page of the played list, appended.
     */
    public final void loadMorePlayedGames() {
        playedPage++;
        playedRefreshing = false;
        loadPlayedGames();
    }
}
