/*
 * Feeds a SignContract view with the user's status and counts, the sign-in week, the sign-in
 * itself and the customer-service info, and keeps a stored copy of the user data. Each method
 * sends at most one request and hands the reply to a handler that writes to the view, or, for the
 * user data, to UserUtils storage. loadUserInfo and loadShareData return at once when the stored
 * token is empty, while loadQQ sends no token at all. The presenter keeps no state of its own;
 * nested consumers keep it only to reach mView when a reply arrives.
 */
package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.bean.NoLoginInfo;
import com.bellaria.shanggame.shangegame.bean.SignListBean;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.UserInfoBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

import io.reactivex.functions.Consumer;

public final class UserInfoPresenter extends BasePresenter<SignContract.SignView> implements SignContract.SignPresenterContract {

    @SuppressLint("CheckResult")
    public final void loadUserInfo() {
        // An empty token means no request is sent and the view keeps what it shows.
        String token = UserUtils.getToken();
        if (token.isEmpty()) return;
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getUserInfo1(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<UserInfoBean>>(mView) {
                    @Override
                    public void accept(BaseResult<UserInfoBean> result) {
                        super.accept(result);
                        if (result.getCode() == 200) {
                            UserInfoBean userInfoBean = result.getData();
                            // The view gets the status, the played-game count turned into a
                            // string, the balance and the points, in that order.
                            mView.showSignResult(userInfoBean.getStatus(), userInfoBean.getPlay_game_num() + "", userInfoBean.getBalance(), userInfoBean.getPoint());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are ignored; the view is not told.
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Loads the sign-in week; the reply opens the sign dialog (SignListResult).
     */
    @SuppressLint("CheckResult")
    public final void sign() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getSignList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new SignListResult(this), new SignListError(this));
    }

    /**
     * Signs in for today; the reply goes to showMessage or showFailed (SignResult).
     */
    @SuppressLint("CheckResult")
    public final void toSign() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .toSign(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new SignResult(this), new SignError(this));
    }

    /**
     * Loads the customer-service QQ and the rebate ratio, which need no login (NoLoginInfoResult).
     */
    @SuppressLint("CheckResult")
    public final void loadQQ() {
        RetrofitManager.create(ApiService.class)
                .getKefuQQ()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new NoLoginInfoResult(this), new NoLoginInfoError(this));
    }

    /**
     * Loads the user data and keeps it as JSON (UserDataResult); skipped without a token, like loadUserInfo.
     */
    @SuppressLint("CheckResult")
    public final void loadShareData() {
        String token = UserUtils.getToken();
        if (token.isEmpty()) return;
        // Unlike the other requests, the token is passed alone rather than in the default
        // parameter map.
        RetrofitManager.create(ApiService.class)
                .getUserInfo(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new UserDataResult(this), new UserDataError(this));
    }

    /**
     * Handles the sign-list reply: code 200 hands the week to showSignList, code 1032 calls
     * onSignSuccess instead of reporting a failure, and any other code shows the server message
     * through showFailed.
     */
    static final class SignListResult implements Consumer {
        final UserInfoPresenter presenter;

        SignListResult(UserInfoPresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(Object response) {
            // The reply is cast to a raw BaseResult, and its data is cast to SignListBean only on
            // code 200.
            BaseResult result = (BaseResult)response;
            if (result.getCode() == 200) {
                this.presenter.mView.showSignList((SignListBean)result.getData());
            } else if (result.getCode() == 1032) {
                this.presenter.mView.onSignSuccess();
            } else {
                this.presenter.mView.showFailed(result.getMsg().toString());
            }

        }
    }

    /**
     * Error consumer for sign; it ignores the error.
     */
    static final class SignListError implements Consumer {
        final UserInfoPresenter presenter;

        SignListError(UserInfoPresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(Object throwable) {
        }
    }

    /**
     * Error consumer for loadShareData; it reads the message and nothing more, so the stored data
     * stays as it was.
     */
    static final class UserDataError implements Consumer {
        final UserInfoPresenter presenter;

        UserDataError(UserInfoPresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(Object throwable) {
            ((Throwable)throwable).getMessage();
        }
    }

    /**
     * The data is cast and shown without checking the code, so every reply that arrives reaches
     * showNoLoginInfo.
     */
    static final class NoLoginInfoResult implements Consumer {
        final UserInfoPresenter presenter;

        NoLoginInfoResult(UserInfoPresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(Object response) {
            NoLoginInfo info = (NoLoginInfo)((BaseResult)response).getData();
            this.presenter.mView.showNoLoginInfo(info);
        }
    }

    /**
     * Error consumer for loadQQ; it ignores the error.
     */
    static final class NoLoginInfoError implements Consumer {
        final UserInfoPresenter presenter;

        NoLoginInfoError(UserInfoPresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(Object throwable) {
        }
    }

    /**
     * The server message is shown either way: through showMessage on code 200 and through
     * showFailed otherwise.
     */
    static final class SignResult implements Consumer {
        final UserInfoPresenter presenter;

        SignResult(UserInfoPresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(Object response) {
            BaseResult result = (BaseResult)response;
            if (result.getCode() == 200) {
                this.presenter.mView.showMessage(result.getMsg().toString());
            } else {
                this.presenter.mView.showFailed(result.getMsg().toString());
            }

        }
    }

    /**
     * Error consumer for toSign; it ignores the error.
     */
    static final class SignError implements Consumer {
        final UserInfoPresenter presenter;

        SignError(UserInfoPresenter presenter) {
            this.presenter = presenter;
        }

        public final void accept(Object throwable) {
        }
    }

    /**
     * On code 200 the response data is serialized with Gson and saved as the stored user data.
     */
    static final class UserDataResult implements Consumer {
        final UserInfoPresenter presenter;

        UserDataResult(UserInfoPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * Only code 200 saves the data; other codes save nothing and leave the stored copy
         * untouched.
         */
        public final void accept(Object response) {
            BaseResult result = (BaseResult)response;
            if (result.getCode() == 200) {
                UserUtils.saveUserData((new com.google.gson.Gson()).toJson(result.getData()));
            }

        }
    }
}
