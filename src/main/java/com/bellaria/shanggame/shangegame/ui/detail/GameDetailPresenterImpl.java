/*
 * Sends the game detail screen's network requests and routes each reply to the attached
 * GameDetailView. Every public method builds the default parameter map, adds the token and an id,
 * calls ApiService, moves work through RxSchedulers and binds the stream to the view's lifecycle,
 * then subscribes with a pair of nested consumers. Four methods read the shared gameId field, so
 * it must hold the current game before they run; notice takes its id as a parameter instead. Reply
 * handlers act only on code 200 or a few listed codes, and the collect and reserve handlers keep
 * the state captured when the request was built, so both sides compute the same toggled value.
 */
package com.bellaria.shanggame.shangegame.ui.detail;

import android.annotation.SuppressLint;
import android.util.Log;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BaseContract;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.ShareBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.CollectCNTBean;
import com.bellaria.shanggame.shangegame.net.bean.GameDetailBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

import io.reactivex.functions.Consumer;

public final class GameDetailPresenterImpl extends BasePresenter<GameDetailContract.GameDetailView> implements GameDetailContract.GameDetailPresenter {
    /**
     * Sent as game_id by getGameDetail, getGiftNumRequest and collectGame, and as id by getShare;
     * notice ignores it.
     */
    String gameId;

    /**
     * Loads the header, welfare, rebate, new-server and download parts of the game.
     */
    @SuppressLint("CheckResult")
    public void getGameDetail() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("game_id", gameId);
        params.put("token", UserUtils.getToken());
        // bindToLife needs mView to be attached when this runs; on code 200 the body goes to
        // showGameDetail, and any other code or a failure leaves the view unchanged.
        RetrofitManager.create(ApiService.class).getGameDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GameDetailResult(this), new GameDetailError(this));
    }

    /**
     * Loads the gift count shown as the subtitle of the third tab.
     */
    @SuppressLint("CheckResult")
    public void getGiftNumRequest() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("game_id", gameId);
        params.put("token", UserUtils.getToken());
        // The reply's data is handed to showGameLink by GiftNumResult, not to a gift view.
        RetrofitManager.create(ApiService.class).getGiftNum(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new GiftNumResult(this), new GiftNumError(this));
    }

    /**
     * Collects or uncollects the game. status is the current collect state; the toggled state is sent.
     */
    @SuppressLint("CheckResult")
    public void collectGame(int status) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("game_id", gameId);
        params.put("token", UserUtils.getToken());
        // Only 0 maps to 1; every other value maps to 0, so status 1 sends "0" and status 2 also
        // sends "0".
        params.put("status", (status == 0 ? 1 : 0) + "");
        RetrofitManager.create(ApiService.class).collectGame(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new CollectResult(this, mView, status), new CollectError(this));
    }

    /**
     * Loads the share content of the game.
     */
    @SuppressLint("CheckResult")
    public void getShare() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        // This request carries the game id under "id" rather than "game_id".
        params.put("type", "1");
        params.put("id", gameId);
        RetrofitManager.create(ApiService.class).getShare(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new ShareInfoResult(this), new SilentError(this));
    }

    /**
     * Reserves the game or cancels the reservation. reserveStatus is the current state; the toggled
     * state is sent.
     */
    @SuppressLint("CheckResult")
    public void notice(int reserveStatus, String gameId) {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        // Unlike collectGame, only 1 maps to 0 and every other value maps to 1, so reserveStatus 2
        // sends "1" here while status 2 would send "0" in collectGame.
        params.put("status", (reserveStatus == 1 ? 0 : 1) + "");
        // The method's own gameId parameter is sent as server_id; it shadows the field.
        params.put("server_id", gameId);
        params.put("token", UserUtils.getToken());
        params.put("type", "1");
        RetrofitManager.create(ApiService.class).notice(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new ReserveResult(this, mView, reserveStatus), new SilentError(this));
    }

    /**
     * Passes the detail body on only for code 200; other codes are dropped without notice.
     */
    static final class GameDetailResult
        implements Consumer<BaseResult<GameDetailBean>>
    {
        final GameDetailPresenterImpl presenter;

        GameDetailResult(GameDetailPresenterImpl presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public final void accept(BaseResult<GameDetailBean> result)
        {
            if (result.getCode() == 200) {
                presenter.mView.showGameDetail((GameDetailBean)result.getData());
            }
        }
    }

    static final class GameDetailError
        implements Consumer<Throwable>
    {
        final GameDetailPresenterImpl presenter;

        GameDetailError(GameDetailPresenterImpl presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Throwable throwable)
        {
            // The message is read and discarded, so a failed detail load shows nothing to the
            // user.
            throwable.getMessage();
        }
    }

    static final class GiftNumError
        implements Consumer<Throwable>
    {
        final GameDetailPresenterImpl presenter;

        GiftNumError(GameDetailPresenterImpl presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Throwable throwable)
        {
            throwable.getMessage();
        }
    }

    static final class CollectResult
        extends BConsumer<BaseResult<CollectCNTBean>>
    {
        final GameDetailPresenterImpl presenter;
        /**
         * The collect state from before the request, used to derive the state to report.
         */
        final int state;

        CollectResult(GameDetailPresenterImpl presenter, BaseContract.BaseView view, int state)
        {
            super(view);
            this.presenter = presenter;
            this.state = state;
        }

        @Override
        public final void accept(BaseResult<CollectCNTBean> result)
        {
            // The base consumer handles the result with the view first, then the collect-specific
            // check runs.
            super.accept(result);
            if (result.getCode() == 200)
            {
                String collectCount = result.getData().collect_cnt;
                GameDetailContract.GameDetailView view = (GameDetailContract.GameDetailView)presenter.mView;
                // Repeats the toggle from collectGame: a captured state 0 reports 1, any other
                // reports 0, paired with the count from the reply.
                view.showCollectResult(state == 0 ? 1 : 0, collectCount);
            }
        }
    }

    static final class CollectError
        implements Consumer<Throwable>
    {
        final GameDetailPresenterImpl presenter;

        CollectError(GameDetailPresenterImpl presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Throwable throwable)
        {
            // String.valueOf turns a null message into the text "null" for the log call.
            Log.d("tag", String.valueOf(throwable.getMessage()));
        }
    }

    static final class GiftNumResult
        implements Consumer<BaseResult>
    {
        final GameDetailPresenterImpl presenter;

        GiftNumResult(GameDetailPresenterImpl presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public final void accept(BaseResult result)
        {
            if (result.getCode() == 200)
            {
                // The reply data must be a String for this cast to succeed; it is then shown as
                // the game link.
                String data = (String)result.getData();
                presenter.mView.showGameLink(data);
            }
        }
    }

    /**
     * Shared by getShare and notice; supplying it as the error consumer lets a failed request end
     * quietly with no view update.
     */
    static final class SilentError
        implements Consumer<Throwable>
    {
        final GameDetailPresenterImpl presenter;

        SilentError(GameDetailPresenterImpl presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public final void accept(Throwable throwable) {}
    }

    static final class ShareInfoResult
        implements Consumer<BaseResult<ShareBean>>
    {
        final GameDetailPresenterImpl presenter;

        ShareInfoResult(GameDetailPresenterImpl presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public final void accept(BaseResult<ShareBean> result)
        {
            if (result.getCode() == 200) {
                presenter.mView.showShareInfo((ShareBean)result.getData());
            } else if (result.getCode() == 1032) {
                // Code 1032 sends the user to login; other non-200 codes are ignored.
                presenter.mView.toBaseLogin(null);
            }
        }
    }

    static final class IgnoredResult
        implements Consumer<BaseResult>
    {
        final GameDetailPresenterImpl presenter;

        IgnoredResult(GameDetailPresenterImpl presenter)
        {
            this.presenter = presenter;
        }

        @Override
        public final void accept(BaseResult result) {}
    }

    /**
     * Handles the reserve toggle reply. The state captured when the request was built decides the new
     * state.
     */
    static final class ReserveResult
        extends BConsumer<BaseResult>
    {
        final GameDetailPresenterImpl presenter;
        /**
         * The reserve state from before the request.
         */
        final int state;

        ReserveResult(GameDetailPresenterImpl presenter, BaseContract.BaseView view, int state)
        {
            super(view);
            this.presenter = presenter;
            this.state = state;
        }

        @Override
        public final void accept(BaseResult result)
        {
            // Base handling runs first, then the code decides between updating the state and the
            // error view.
            super.accept(result);
            if (result.getCode() == 200) {
                // Mirrors notice: a captured 1 reports 0, anything else reports 1, so the view
                // gets the value that was sent.
                presenter.mView.updateReserveState(state == 1 ? 0 : 1);
            } else if (result.getCode() == 4025) {
                // Code 4025 shows the collect error view; other non-200 codes do nothing beyond
                // the base handling.
                presenter.mView.showCollectError();
            }
        }
    }
}
