/*
 * Requests the personal-center header for one account and hands it to a HeaderView.
 * getPersonHeader sends default parameters plus the token and the account field, and binds the
 * call to the view's lifecycle. HeaderResult unwraps the data as a PersonalHeader and calls
 * showHeader. HeaderError drops the throwable, so on failure the view gets no callback.
 */
package com.bellaria.shanggame.shangegame.ui.me.personal;

import android.annotation.SuppressLint;

import com.bellaria.shanggame.shangegame.base.BasePresenter;
import com.bellaria.shanggame.shangegame.base.BaseResult;
import com.bellaria.shanggame.shangegame.base.net.NetDefaultParam;
import com.bellaria.shanggame.shangegame.base.net.RetrofitManager;
import com.bellaria.shanggame.shangegame.base.net.RxSchedulers;
import com.bellaria.shanggame.shangegame.net.ApiService;
import com.bellaria.shanggame.shangegame.net.bean.PersonalHeader;
import com.bellaria.shanggame.shangegame.utils.UserUtils;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class PersonalHeaderPresenter extends BasePresenter<PersonalContract.HeaderView>
        implements PersonalContract.HeaderPresenter{

    /**
     * Read when getPersonHeader runs and sent as the account parameter, so it must be assigned
     * before that call.
     */
    String account;

    /**
     * 个人中心头部信息 of account
     */
    @SuppressLint("CheckResult")
    public void getPersonHeader() {
        Map<String, String> params = NetDefaultParam.getDefaultParam();
        params.put("token", UserUtils.getToken());
        params.put("account", account);
        // bindToLife is called on mView, so a view must be attached first; both consumers hold
        // this presenter to reach mView later.
        RetrofitManager.create(ApiService.class).getPersonHeader(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.<BaseResult>bindToLife())
                .subscribe(new HeaderResult(this), new HeaderError(this));
    }

    static final class HeaderResult implements Consumer {
        final PersonalHeaderPresenter presenter;

        @Override
        public final void accept(Object personalHeaderBaseResult) {
            BaseResult result = (BaseResult) personalHeaderBaseResult;
            // The cast assumes the server data was deserialised as a PersonalHeader; any other
            // type throws ClassCastException here.
            this.presenter.mView.showHeader((PersonalHeader) result.getData());
        }

        HeaderResult(PersonalHeaderPresenter presenter) {
            this.presenter = presenter;
        }
    }

    static final class HeaderError implements Consumer {
        final PersonalHeaderPresenter presenter;

        @Override
        public final void accept(Object throwable) {
        }

        HeaderError(PersonalHeaderPresenter presenter) {
            this.presenter = presenter;
        }
    }
}
