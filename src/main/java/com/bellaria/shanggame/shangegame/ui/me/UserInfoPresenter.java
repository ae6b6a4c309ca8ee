package com.bellaria.shanggame.shangegame.ui.me;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BConsumer;
import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.UserInfoBean;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Presenter for the user summary shown on the "me" screen; it drives a SignContract.SignView.
 */
public final class UserInfoPresenter extends BasePresenter<SignContract.SignView> implements SignContract.SignPresenterContract {

    @SuppressLint("CheckResult")
    public final void loadUserInfo() {
        String token = UserUtils.getToken();
        // With no stored token the request is skipped and the view is left unchanged.
        if (token.isEmpty()) return;
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        // Results arrive on the scheduler set by RxSchedulers and stop once the view's lifecycle
        // binding ends.
        RetrofitManager.create(ApiService.class)
                .getUserInfo1(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new BConsumer<BaseResult<UserInfoBean>>(mView) {
                    @Override
                    public void accept(BaseResult<UserInfoBean> result) {
                        // The base consumer sees every result before the code check below.
                        super.accept(result);
                        if (result.getCode() == 200) {
                            UserInfoBean userInfoBean = result.getData();
                            // Play count is turned into a string by concatenation; the other
                            // fields are passed as they are.
                            mView.showSignResult(userInfoBean.getStatus(), userInfoBean.getPlay_game_num() + "", userInfoBean.getBalance(), userInfoBean.getPoint());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Loads the sign-in week; the reply opens the sign dialog ($1).
     */
    @SuppressLint("CheckResult")
    public final void sign() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .getSignList(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new UserInfoPresenter$1(this), new UserInfoPresenter$2(this));
    }

    /**
     * Signs in for today; the reply goes to showMessage or showFailed ($8).
     */
    @SuppressLint("CheckResult")
    public final void toSign() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        RetrofitManager.create(ApiService.class)
                .toSign(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new UserInfoPresenter$8(this), new UserInfoPresenter$9(this));
    }

    /**
     * Loads the customer-service QQ and the rebate ratio, which need no login ($4).
     */
    @SuppressLint("CheckResult")
    public final void loadQQ() {
        RetrofitManager.create(ApiService.class)
                .getKefuQQ()
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new UserInfoPresenter$4(this), new UserInfoPresenter$5(this));
    }

    /**
     * Loads the user data and keeps it as JSON ($10); skipped without a token, like loadUserInfo.
     */
    @SuppressLint("CheckResult")
    public final void loadShareData() {
        String token = UserUtils.getToken();
        if (token.isEmpty()) return;
        RetrofitManager.create(ApiService.class)
                .getUserInfo(token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new UserInfoPresenter$10(this), new UserInfoPresenter$3(this));
    }
}
